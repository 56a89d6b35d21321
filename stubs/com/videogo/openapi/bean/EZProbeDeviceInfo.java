// Stand-in for the camera SDK's probe answer (com.videogo.openapi.bean.EZProbeDeviceInfo): the vendor's SDK is not
// served here.
package com.videogo.openapi.bean;

public class EZProbeDeviceInfo {

	private final String fullSerial;

	public EZProbeDeviceInfo(String fullSerial) {
		this.fullSerial = fullSerial;
	}

	/** The camera's full serial: its model and serial. */
	public String getFullSerial() {
		return fullSerial;
	}
}
