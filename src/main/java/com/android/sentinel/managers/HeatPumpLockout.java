/*
 * Holds one integer value in heat_pump_lockout, set by the constructor.
 */
package com.android.sentinel.managers;

public class HeatPumpLockout {
	
	int  heat_pump_lockout;

	public HeatPumpLockout(int heat_pump_lockout) {
		this.heat_pump_lockout=heat_pump_lockout;
	}

}
