// Stand-in for the camera SDK's constants (com.videogo.openapi.EZConstants): the vendor's SDK is not served here.
package com.videogo.openapi;

public class EZConstants {

	/** The steps of a camera joining the Wi-Fi, in their order. */
	public enum EZWifiConfigStatus {
		DEVICE_WIFI_CONNECTING, DEVICE_WIFI_CONNECTED, DEVICE_PLATFORM_REGISTED
	}
}
