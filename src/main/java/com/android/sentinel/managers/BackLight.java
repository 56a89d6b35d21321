/*
 * Holds one integer each for wake, away, home, sleep and active, copied unchanged by the
 * constructor.
 */
package com.android.sentinel.managers;

public class BackLight {
	int wake;
	int away;
	int home;
	int sleep;
	int active;

	public BackLight(int wake, int away, int home, int sleep, int active) {
		this.wake = wake;
		this.away = away;
		this.home = home;
		this.sleep = sleep;
		this.active = active;
	}
}
