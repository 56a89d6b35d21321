/*
 * Holds one integer value in high_cool_latch, set by the constructor.
 */
package com.android.sentinel.managers;

public class HighCoolLatch {
	
	int  high_cool_latch;

	public HighCoolLatch(int high_cool_latch) {
		this.high_cool_latch=high_cool_latch;
	}

}
