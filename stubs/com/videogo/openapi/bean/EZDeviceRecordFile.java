// Stand-in for the camera SDK's SD-card recording (com.videogo.openapi.bean.EZDeviceRecordFile): the vendor's SDK is
// not served here.
package com.videogo.openapi.bean;

import java.util.Calendar;

public class EZDeviceRecordFile {

	private Calendar startTime, stopTime;

	public Calendar getStartTime() {
		return startTime;
	}

	public void setStartTime(Calendar startTime) {
		this.startTime = startTime;
	}

	public Calendar getStopTime() {
		return stopTime;
	}

	public void setStopTime(Calendar stopTime) {
		this.stopTime = stopTime;
	}
}
