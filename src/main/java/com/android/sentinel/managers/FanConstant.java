/*
 * Carries the fan_constant setting as a string, set through the constructor.
 */
package com.android.sentinel.managers;

public class FanConstant {
	String fan_constant;

	public FanConstant(String fan_constant) {
		this.fan_constant = fan_constant;
	}
}
