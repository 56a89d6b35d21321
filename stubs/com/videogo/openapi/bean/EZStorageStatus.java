// Stand-in for the camera SDK's storage status (com.videogo.openapi.bean.EZStorageStatus): the vendor's SDK is not
// served here. The camera's one SD card, index 0, in order (status 0) and fully formatted (rate 100).
package com.videogo.openapi.bean;

public class EZStorageStatus {

	public int getIndex() {
		return 0;
	}

	public int getStatus() {
		return 0;
	}

	public int getFormatRate() {
		return 100;
	}
}
