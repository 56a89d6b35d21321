/*
 * Holds a location's name, address parts, latitude and longitude as strings, plus an int radius
 * and a fence_state string, all set once by the constructor in field order.
 */
package com.android.sentinel.managers;

public class SetLocation {

	String name;

	String country;

	String street1;

	String street2;

	String city;

	String state;

	String postal;

	String latitude;
  
	String longitude;

	int radius;

	String fence_state;

	public SetLocation(String name, String country, String street1,
			String street2, String city, String state, String postal,
			String latitude, String longitude, int radius, String fence_state) {
		super();
		this.name = name;
		this.country = country;
		this.street1 = street1;
		this.street2 = street2;
		this.city = city;
		this.state = state;
		this.postal = postal;
		this.latitude = latitude;
		this.longitude = longitude;
		this.radius = radius;
		this.fence_state = fence_state;
	}
}
