/*
 * Carries one accessory_reminder integer, set once through the constructor.
 */
package com.android.sentinel.managers;

public class AccessoryReminder {
	int accessory_reminder;

	public AccessoryReminder(int accessory_reminder) {
		this.accessory_reminder = accessory_reminder;
	}
}
