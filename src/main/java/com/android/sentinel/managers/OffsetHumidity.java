/*
 * Holds one integer value in offset_hum, set by the constructor.
 */
package com.android.sentinel.managers;

public class OffsetHumidity {
	
	int  offset_hum;

	public OffsetHumidity(int offset_hum) {
		this.offset_hum=offset_hum;
	}

}
