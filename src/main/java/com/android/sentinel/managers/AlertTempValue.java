/*
 * Holds one alert temperature as tempF and tempC, both stored exactly as given.
 */
package com.android.sentinel.managers;

public class AlertTempValue {
	Double tempF;
	Double tempC;

	public AlertTempValue(Double tempF, Double tempC) {
		this.tempF = tempF;
		this.tempC = tempC;
	}
}
