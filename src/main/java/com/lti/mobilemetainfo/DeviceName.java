package com.lti.mobilemetainfo;

import android.os.Build;

/**
 * Gives the device's readable name from android.os.Build.
 */
public class DeviceName {

	/**
	 * @return the manufacturer and model ("Google Pixel 6"), the model alone when it already names the
	 *         manufacturer, never null
	 */
	public static String getDeviceName() {
		String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.trim();
		String model = Build.MODEL == null ? "" : Build.MODEL.trim();
		if (model.toLowerCase().startsWith(manufacturer.toLowerCase())) {
			return capitalize(model);
		}
		return (capitalize(manufacturer) + " " + model).trim();
	}

	private static String capitalize(String s) {
		if (s.isEmpty()) {
			return s;
		}
		return Character.toUpperCase(s.charAt(0)) + s.substring(1);
	}
}
