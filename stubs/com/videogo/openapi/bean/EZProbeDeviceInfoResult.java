// Stand-in for the camera SDK's probe result (com.videogo.openapi.bean.EZProbeDeviceInfoResult): the vendor's SDK is
// not served here.
package com.videogo.openapi.bean;

import com.videogo.exception.BaseException;

public class EZProbeDeviceInfoResult {

	private final BaseException baseException;
	private final EZProbeDeviceInfo info;

	public EZProbeDeviceInfoResult(BaseException baseException, String fullSerial) {
		this.baseException = baseException;
		info = fullSerial == null ? null : new EZProbeDeviceInfo(fullSerial);
	}

	public BaseException getBaseException() {
		return baseException;
	}

	public EZProbeDeviceInfo getEZProbeDeviceInfo() {
		return info;
	}
}
