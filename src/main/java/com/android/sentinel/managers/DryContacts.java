/*
 * Holds a setting string and vent minutes for each of the wake, away, home and sleep periods, all
 * copied unchanged by the constructor.
 */
package com.android.sentinel.managers;

public class DryContacts {
	String setting;
	int wake_vent_minutes;
	int away_vent_minutes;
	int home_vent_minutes;
	int sleep_vent_minutes;

	public DryContacts(String setting, int wake_vent_minutes,
			int away_vent_minutes, int home_vent_minutes, int sleep_vent_minutes) {
		this.setting = setting;
		this.wake_vent_minutes = wake_vent_minutes;
		this.away_vent_minutes = away_vent_minutes;
		this.home_vent_minutes = home_vent_minutes;
		this.sleep_vent_minutes = sleep_vent_minutes;
	}
}
