/*
 * Carries the auto_available setting as a string, stored as passed to the constructor.
 */
package com.android.sentinel.managers;

public class AutoAvailable {
	String auto_available;

	public AutoAvailable(String auto_available) {
		this.auto_available = auto_available;
	}
}
