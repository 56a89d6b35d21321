// Stand-in for the camera SDK's error (com.videogo.errorlayer.ErrorInfo): the vendor's SDK is not served here.
package com.videogo.errorlayer;

public class ErrorInfo {

	public int errorCode;
	public String description;

	public ErrorInfo(int errorCode, String description) {
		this.errorCode = errorCode;
		this.description = description;
	}
}
