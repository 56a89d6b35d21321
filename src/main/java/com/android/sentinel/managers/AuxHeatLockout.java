/*
 * Carries the aux_heat_lockout integer, set once through the constructor.
 */
package com.android.sentinel.managers;

public class AuxHeatLockout {
	int aux_heat_lockout;

	public AuxHeatLockout(int aux_heat_lockout) {
		this.aux_heat_lockout = aux_heat_lockout;
	}
}
