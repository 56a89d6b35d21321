// Stand-in for the camera SDK (com.videogo.openapi.EZGlobalSDK): the vendor's camera cloud SDK is not served here.
package com.videogo.openapi;

public class EZGlobalSDK {

	private static final EZGlobalSDK instance = new EZGlobalSDK();

	public static EZGlobalSDK getInstance() {
		return instance;
	}
}
