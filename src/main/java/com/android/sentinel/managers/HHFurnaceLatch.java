/*
 * Holds one string value in hh_furnace_latch, set by the constructor.
 */
package com.android.sentinel.managers;

public class HHFurnaceLatch {
	
	String  hh_furnace_latch;
	
	public HHFurnaceLatch(String hh_furnace_latch) {
		this.hh_furnace_latch=hh_furnace_latch;
	}

}
