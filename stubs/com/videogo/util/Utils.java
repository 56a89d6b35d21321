// Stand-in for the camera SDK's helpers (com.videogo.util.Utils): the vendor's SDK is not served here.
package com.videogo.util;

import android.content.Context;
import android.content.res.Configuration;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class Utils {

	/**
	 * The play view's size: the picture's width-to-height ratio (height / width) kept inside the screen, full width
	 * in portrait.
	 */
	public static RelativeLayout.LayoutParams getPlayViewLp(float ratio, int orientation, int realWidth, int realHeight,
			int screenWidth, int screenHeight) {
		int width = orientation == Configuration.ORIENTATION_PORTRAIT ? realWidth : screenWidth;
		int height = (int) (width * ratio);
		if (orientation != Configuration.ORIENTATION_PORTRAIT && height > screenHeight) {
			height = screenHeight;
			width = (int) (height / ratio);
		}
		return new RelativeLayout.LayoutParams(width, height);
	}

	public static void showToast(Context context, int resId) {
		Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
	}

	/** The text with the error code in its placeholder. */
	public static void showToast(Context context, int resId, int errorCode) {
		Toast.makeText(context, context.getString(resId, errorCode), Toast.LENGTH_SHORT).show();
	}

	/** The picture's time to the second, as the camera shows it. */
	public static String OSD2Time(Calendar time) {
		return String.format("%tF %<tT", time);
	}

	/** A "yyyyMMddHHmmss" time, or null when it is none. */
	public static Calendar convert14Calender(String time) {
		try {
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(new SimpleDateFormat("yyyyMMddHHmmss").parse(time));
			return calendar;
		} catch (ParseException | NullPointerException e) {
			return null;
		}
	}

	public static int dip2px(Context context, float dip) {
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
