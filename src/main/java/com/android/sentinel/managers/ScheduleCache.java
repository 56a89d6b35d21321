/*
 * Holds a serial number with one cache key and its value, all strings set by the constructor.
 */
package com.android.sentinel.managers;

public class ScheduleCache {

	String serial_number;

	String cache_key;

	String cache_value;

	public ScheduleCache(String serial_number, String cache_key,String cache_value) {
		super();
		this.serial_number = serial_number;
		this.cache_key = cache_key;
		this.cache_value = cache_value;
	}
}
