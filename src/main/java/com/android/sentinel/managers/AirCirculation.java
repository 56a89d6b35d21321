/*
 * Holds circulation minutes for each of the four periods wake, away, home and sleep, copied
 * unchanged from the constructor.
 */
package com.android.sentinel.managers;

public class AirCirculation {

	int wake_minutes;
	int away_minutes;
	int home_minutes;
	int sleep_minutes;

	public AirCirculation(int wake_minutes, int away_minutes, int home_minutes,
			int sleep_minutes) {
		this.wake_minutes = wake_minutes;
		this.away_minutes = away_minutes;
		this.home_minutes = home_minutes;
		this.sleep_minutes = sleep_minutes;
	}
}
