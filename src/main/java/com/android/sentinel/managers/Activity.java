/*
 * Carries the current_activity string, stored as passed to the constructor.
 */
package com.android.sentinel.managers;

public class Activity {
	String current_activity;

	public Activity(String current_activity) {
		this.current_activity = current_activity;
	}
}
