/*
 * Carries the cycles_per_hour integer, set once through the constructor.
 */
package com.android.sentinel.managers;

public class CyclesPerHr {
	int cycles_per_hour;

	public CyclesPerHr(int cycles_per_hour) {
		this.cycles_per_hour = cycles_per_hour;
	}
}
