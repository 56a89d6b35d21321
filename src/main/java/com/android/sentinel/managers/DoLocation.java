/*
 * Carries one location_name string, set through the constructor.
 */
package com.android.sentinel.managers;

public class DoLocation {
	String location_name;

	public DoLocation(String location_name) {
		this.location_name = location_name;
	}
}
