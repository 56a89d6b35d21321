// Stand-in for the camera SDK's storage status (com.videogo.openapi.bean.EZStorageStatus): the vendor's SDK is not
// served here. The camera's one SD card, index 0: in order (status 0, fully formatted: rate 100), or being formatted
// (status FORMATTING, the rate done so far).
package com.videogo.openapi.bean;

public class EZStorageStatus {

	public static final int FORMATTING = 3;
	private final int status;
	private final int formatRate;

	public EZStorageStatus() {
		this(0, 100);
	}

	public EZStorageStatus(int status, int formatRate) {
		this.status = status;
		this.formatRate = formatRate;
	}

	public int getIndex() {
		return 0;
	}

	public int getStatus() {
		return status;
	}

	public int getFormatRate() {
		return formatRate;
	}
}
