// Stand-in for the camera SDK's device information (com.videogo.openapi.bean.EZDeviceInfo): the vendor's SDK is not
// served here.
package com.videogo.openapi.bean;

public class EZDeviceInfo {

	private final String deviceType;

	public EZDeviceInfo(String deviceType) {
		this.deviceType = deviceType;
	}

	public String getDeviceType() {
		return deviceType;
	}
}
