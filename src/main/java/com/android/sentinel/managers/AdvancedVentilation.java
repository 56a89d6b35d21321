/*
 * Groups ventilation settings: pre and post purge flags with their times, a free cooling flag, and
 * limits on outdoor temperature, outdoor humidity, temperature delta and setpoint delta. The
 * constructor copies its twelve arguments into the package-private fields in parameter order and
 * does nothing else.
 */
package com.android.sentinel.managers;

public class AdvancedVentilation {
	String pre_purge;
	String post_purge;
	int pre_purge_time;
	int post_purge_time;
	String free_cooling;
	/**
	 * Each limit is held in both Fahrenheit and Celsius; nothing here converts one unit to the
	 * other, so callers must pass matching pairs.
	 */
	Double max_outdoor_tempF;
	Double max_outdoor_tempC;
	int max_outdoor_hum;
	Double min_temp_deltaF;
	Double min_temp_deltaC;
	int max_setpoint_deltaF;
	int max_setpoint_deltaC;

	public AdvancedVentilation(String pre_purge, String post_purge,
			int pre_purge_time, int post_purge_time, String free_cooling,
			Double max_outdoor_tempF, Double max_outdoor_tempC,
			int max_outdoor_hum, Double min_temp_deltaF,
			Double min_temp_deltaC, int max_setpoint_deltaF,
			int max_setpoint_deltaC) {
		this.pre_purge = pre_purge;
		this.post_purge = post_purge;
		this.pre_purge_time = pre_purge_time;
		this.post_purge_time = post_purge_time;
		this.free_cooling = free_cooling;
		this.max_outdoor_tempF = max_outdoor_tempF;
		this.max_outdoor_tempC = max_outdoor_tempC;
		this.max_outdoor_hum = max_outdoor_hum;
		this.min_temp_deltaF = min_temp_deltaF;
		this.min_temp_deltaC = min_temp_deltaC;
		this.max_setpoint_deltaF = max_setpoint_deltaF;
		this.max_setpoint_deltaC = max_setpoint_deltaC;
	}

}
