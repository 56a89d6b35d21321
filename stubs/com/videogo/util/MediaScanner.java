// Stand-in for the camera SDK's media scanner (com.videogo.util.MediaScanner): the vendor's SDK is not served here.
// Hands the file to Android's media scanner.
package com.videogo.util;

import android.content.Context;
import android.media.MediaScannerConnection;

public class MediaScanner {

	private final Context context;

	public MediaScanner(Context context) {
		this.context = context;
	}

	/** type: the file's extension, "jpg" or "mp4". */
	public void scanFile(String path, String type) {
		MediaScannerConnection.scanFile(context, new String[] { path },
				new String[] { "jpg".equals(type) ? "image/jpeg" : "video/" + type }, null);
	}
}
