package com.android.kony.connectors;

import android.content.pm.PackageManager;

import com.android.kony.wifi.WifiManager;
import com.lti.wifiBase64.GenerateString;
import com.solvavo.android.KonyMain;

/**
 * A class KonyMainActivity extends KonyMain
 * @See KonyMain
 */

public class KonyMainActivity extends KonyMain {

	private static String TAG = KonyMainActivity.class.getSimpleName();
	
	/**
	 * This must equal the request code used when the location permission was requested.
	 */
	private static final int MY_PERMISSION_ACCESS_FINE_LOCATION = 12;
	
	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
	    switch (requestCode) {
			case 0:
				// Asked by GenerateString for the Wi-Fi QR code, which resumes there.
				new GenerateString().onRequestPermissionsResult(requestCode, permissions, grantResults);
				break;
			case MY_PERMISSION_ACCESS_FINE_LOCATION: {
				// If request is cancelled, the result arrays are empty.
				for (int i = 0; i < permissions.length; i++) {
					if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
						new WifiManager().enableLocationCall();
						WifiManager.enableLocationListener();
					}
				}
			}
		}
	}
}
