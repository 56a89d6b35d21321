// Stand-in for the camera SDK's exception (com.videogo.exception.BaseException): the vendor's SDK is not served here.
package com.videogo.exception;

import com.videogo.errorlayer.ErrorInfo;

public class BaseException extends Exception {

	private final ErrorInfo errorInfo;

	public BaseException(String message, int errorCode) {
		super(message + " (" + errorCode + ")");
		errorInfo = new ErrorInfo(errorCode, message);
	}

	public ErrorInfo getObject() {
		return errorInfo;
	}

	public int getErrorCode() {
		return errorInfo.errorCode;
	}
}
