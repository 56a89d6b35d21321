/*
 * Holds a device Platform, Handle and Tags list; the constructor keeps the caller's list reference
 * rather than a copy.
 */
package com.android.sentinel.managers;

import java.util.List;

public class DeviceRegistration {
	String Platform;
	String Handle;
	List<String> Tags;
	
	public DeviceRegistration(String platform, String handle, List<String> tags){
		Platform = platform;
		Handle = handle;
		Tags = tags;
	}
}
