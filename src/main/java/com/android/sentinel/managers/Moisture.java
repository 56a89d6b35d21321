/*
 * Groups five values set together by the constructor: hum_mode, hum_stpt and hum_level, plus
 * dehum_mode and dehum_stpt.
 */
package com.android.sentinel.managers;

public class Moisture {
	
	String hum_mode;
	int	   hum_stpt;
	int	   hum_level;
	String dehum_mode;
	int dehum_stpt;
	public Moisture(String hum_mode,int hum_stpt,int hum_level,String dehum_mode,int dehum_stpt) {
	
		this.hum_mode=hum_mode;
		this.hum_stpt=hum_stpt;
		this.hum_level=hum_level;
		this.dehum_mode=dehum_mode;
		this.dehum_stpt=dehum_stpt;
	}

}
