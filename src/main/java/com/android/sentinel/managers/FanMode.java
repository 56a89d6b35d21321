/*
 * Holds two strings, active and state, stored as given by the constructor.
 */
package com.android.sentinel.managers;

public class FanMode {
	String active;
	String state;

	public FanMode(String active, String state) {
		this.active = active;
		this.state = state;
	}
}
