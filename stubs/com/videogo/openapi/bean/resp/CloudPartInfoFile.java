// Stand-in for the camera SDK's recording part (com.videogo.openapi.bean.resp.CloudPartInfoFile): the vendor's SDK is
// not served here. Times as "yyyyMMddHHmmss" in the phone's zone.
package com.videogo.openapi.bean.resp;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CloudPartInfoFile {

	private final long startMillis, endMillis;

	public CloudPartInfoFile(long startMillis, long endMillis) {
		this.startMillis = startMillis;
		this.endMillis = endMillis;
	}

	public String getStartTime() {
		return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(startMillis));
	}

	public String getEndTime() {
		return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(endMillis));
	}

	public long getStartMillis() {
		return startMillis;
	}

	public long getEndMillis() {
		return endMillis;
	}
}
