/*
 * Carries the cooling_lockout setting as a string, set through the constructor.
 */
package com.android.sentinel.managers;

public class CoolingLockout {
	String cooling_lockout;

	public CoolingLockout(String cooling_lockout) {
		this.cooling_lockout = cooling_lockout;
	}
}
