// Stand-in for the camera SDK's listeners (com.videogo.openapi.EZOpenSDKListener): the vendor's SDK is not served here.
package com.videogo.openapi;

public class EZOpenSDKListener {

	public interface EZStartConfigWifiCallback {
		void onStartConfigWifiCallback(String serial, EZConstants.EZWifiConfigStatus status);
	}
}
