// Stand-in for the camera SDK's log helper (com.videogo.util.LogUtil): the vendor's SDK is not served here.
package com.videogo.util;

import android.util.Log;

public class LogUtil {

	public static void debugLog(String tag, String message) {
		Log.d(tag, message);
	}
}
