// Stand-in for the camera SDK's API settings (com.videogo.openapi.EzvizAPI): the vendor's camera cloud SDK is not
// served here. It keeps the cloud's addresses; no call reaches a server.
package com.videogo.openapi;

public class EzvizAPI {

	private static final EzvizAPI instance = new EzvizAPI();
	private String apiUrl, authUrl;

	public static EzvizAPI getInstance() {
		return instance;
	}

	public void setServerUrl(String apiUrl, String authUrl) {
		this.apiUrl = apiUrl;
		this.authUrl = authUrl;
	}
}
