// Stand-in for the camera SDK's storage helper (com.videogo.util.SDCardUtil): the vendor's SDK is not served here.
package com.videogo.util;

import android.os.Environment;
import android.os.StatFs;

public class SDCardUtil {

	public static boolean isSDCardUseable() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/** Free bytes on the external storage. */
	public static long getSDCardRemainSize() {
		return new StatFs(Environment.getExternalStorageDirectory().getPath()).getAvailableBytes();
	}
}
