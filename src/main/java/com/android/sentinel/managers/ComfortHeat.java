/*
 * Carries the comfort_heat setting as a string, set through the constructor.
 */
package com.android.sentinel.managers;

public class ComfortHeat {
	String comfort_heat;

	public ComfortHeat(String comfort_heat) {
		this.comfort_heat = comfort_heat;
	}
}
