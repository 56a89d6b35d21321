/*
 * Carries the alert_aux_runtime_hours integer, set once through the constructor.
 */
package com.android.sentinel.managers;

public class AlertAuxRuntime {
	int alert_aux_runtime_hours;

	public AlertAuxRuntime(int alert_aux_runtime_hours) {
		this.alert_aux_runtime_hours = alert_aux_runtime_hours;
	}
}
