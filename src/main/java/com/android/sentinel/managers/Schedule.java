/*
 * Holds one day's hour and minute pairs for the home, sleep, wake and away points as public int
 * fields, which the constructor sets once and takes in that order.
 */
package com.android.sentinel.managers;

public class Schedule {

	public String day;

	public int home_hr;

	public int home_min;

	public int sleep_hr;

	public int sleep_min;

	public int wake_hr;
	
	public int wake_min;
	
	public int away_hr;
	
	public int away_min;


	public Schedule(String day,
			int home_hr, int home_min,
			int sleep_hr, int sleep_min,
			int wake_hr,  int wake_min,
			int away_hr, int away_min) {
		super();
		
		this.day = day;
		this.home_hr = home_hr;
		this.home_min = home_min;
		this.sleep_hr = sleep_hr;
		this.sleep_min = sleep_min;
		this.wake_hr = wake_hr;
		this.wake_min = wake_min;
		this.away_hr = away_hr;
		this.away_min = away_min;
	}
}
