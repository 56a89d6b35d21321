/*
 * Holds one string value in hum_with_fan, set by the constructor.
 */
package com.android.sentinel.managers;

public class HumWithFan {
	
	String  hum_with_fan;

	public HumWithFan(String hum_with_fan) {
		this.hum_with_fan=hum_with_fan;
	}

}
