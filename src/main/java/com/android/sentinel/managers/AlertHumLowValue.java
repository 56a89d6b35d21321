/*
 * Carries the alert_hum_low_value integer, set once through the constructor.
 */
package com.android.sentinel.managers;

public class AlertHumLowValue {
	int alert_hum_low_value;

	public AlertHumLowValue(int alert_hum_low_value) {
		this.alert_hum_low_value = alert_hum_low_value;
	}
}
