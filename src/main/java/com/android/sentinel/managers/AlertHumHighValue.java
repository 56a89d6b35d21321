/*
 * Carries the alert_hum_high_value integer, set once through the constructor.
 */
package com.android.sentinel.managers;

public class AlertHumHighValue {
	int alert_hum_high_value;

	public AlertHumHighValue(int alert_hum_high_value) {
		this.alert_hum_high_value = alert_hum_high_value;
	}
}
