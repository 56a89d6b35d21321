/*
 * Holds one integer value in high_heat_latch, set by the constructor.
 */
package com.android.sentinel.managers;

public class HighHeatLatch {
	
	int  high_heat_latch;

	public HighHeatLatch(int high_heat_latch) {
		this.high_heat_latch=high_heat_latch;
	}

}
