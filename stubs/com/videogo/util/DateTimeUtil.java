// Stand-in for the camera SDK's time helper (com.videogo.util.DateTimeUtil): the vendor's SDK is not served here.
package com.videogo.util;

import java.util.Date;

public class DateTimeUtil {

	public static Date getNow() {
		return new Date();
	}
}
