/*
 * Wraps a single room_air_source string set by the constructor.
 */
package com.android.sentinel.managers;

public class RoomAirSource 
{
	String room_air_source;
	
	public RoomAirSource(String room_air_source)
	{
		super();
		this.room_air_source = room_air_source;
	}
}
