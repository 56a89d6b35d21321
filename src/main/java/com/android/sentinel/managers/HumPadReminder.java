/*
 * Holds one integer value in hum_pad_reminder, set by the constructor.
 */
package com.android.sentinel.managers;

public class HumPadReminder {
	
	int  hum_pad_reminder;

	public HumPadReminder(int hum_pad_reminder) {
		this.hum_pad_reminder=hum_pad_reminder;
	}

}
