/*
 * Holds one integer value in hvac_maint_reminder, set by the constructor.
 */
package com.android.sentinel.managers;

public class HVACReminder {
	
	int  hvac_maint_reminder;

	public HVACReminder(int hvac_maint_reminder) {
		this.hvac_maint_reminder=hvac_maint_reminder;
	}

}
