/*
 * Carries the fan_programmable setting as a string, set through the constructor.
 */
package com.android.sentinel.managers;

public class FanProgrammable {
	String fan_programmable;

	public FanProgrammable(String fan_programmable) {
		this.fan_programmable = fan_programmable;
	}
}
