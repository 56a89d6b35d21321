/*
 * Exposes three analytics calls to a script runtime under the namespace "AndroidAnalytics".
 * execute receives a method index and an argument array, checks the argument count, turns nil
 * arguments into null, and forwards to a typed wrapper that calls an external analytics class.
 * Each wrapper answers with a two-element array whose second slot is 0, while a wrong argument
 * count answers 100 and "Invalid Params" instead.
 */
package com.solvavo.ffi;

import com.zendara.sentinel.AnalyticsClass;
import com.google.analyticsnew.TrackPage;
import com.solvavo.libintf.JSLibrary;
import com.solvavo.libintf.Library;
import com.solvavo.vm.LuaNil;
import com.selleza.appcenteranalytics.GetAnalytics;

public class N_AndroidAnalytics extends JSLibrary {

	/**
	 * An entry's position in this array is the index that execute switches on, so reordering
	 * entries changes which wrapper each name reaches.
	 */
	String[] methods = { 
							"trackData",
							"FirebaseAnalytics",
							"AppcenterAnalytics"					};

	Library[] libs = null;

	public Library[] getClasses() {
		libs = new Library[0];
		return libs;
	}

	public Object[] execute(int index, Object[] params) {
		Object[] ret = null;
		int paramsLength = params.length;

		String id = null;
		String pageName = null;
		String screenName = null;
		String category = null;
		String secret = null;
		// An index outside 0 to 2 matches no case and leaves ret null.
		switch (index) {
		case 0:
			// trackData

			if (paramsLength != 2) {
				ret = new Object[] { new Double(100), "Invalid Params" };
			} else {
				if (params[0] != null && params[0] != LuaNil.nil) {
					// A non-nil argument that is not a String throws ClassCastException here
					// rather than returning the error array.
					id = (String) params[0];
				}
				if (params[1] != null && params[1] != LuaNil.nil) {
					pageName = (String) params[1];
				}

				ret = trackData(id, pageName);
			}

			break;

		case 1:
			// FirebaseAnalytics

			if (paramsLength != 1) {
				ret = new Object[] { new Double(100), "Invalid Params" };
			} else {
				if (params[0] != null && params[0] != LuaNil.nil) {
					screenName = (String) params[0];
				}

				ret = FirebaseAnalytics(screenName);
			}

			break;

		case 2:
			// AppcenterAnalytics

			if (paramsLength != 2) {
				ret = new Object[] { new Double(100), "Invalid Params" };
			} else {
				if (params[0] != null && params[0] != LuaNil.nil) {
					category = (String) params[0];
				}
				if (params[1] != null && params[1] != LuaNil.nil) {
					secret = (String) params[1];
				}

				ret = AppcenterAnalytics(category, secret);
			}

			break;

		}

		return ret;
	}

	public String[] getMethods() {
		return methods;
	}

	public static final String trackData = "trackData";

	public final Object[] trackData(String id, String pageName) {

		Object[] ret = new Object[2];
		// The boolean from TrackPage is boxed into the first slot so the script receives true or
		// false.
		ret[0] = new Boolean(TrackPage.trackData(id, pageName));
		ret[1] = new Double(0);
		return ret;
	}

	public static final String FirebaseAnalytics = "FirebaseAnalytics";

	public final Object[] FirebaseAnalytics(String screenName) {

		Object[] ret = new Object[2];
		ret[0] = AnalyticsClass.getAnalytics(screenName);
		ret[1] = new Double(0);
		return ret;
	}

	public static final String AppcenterAnalytics = "AppcenterAnalytics";

	public final Object[] AppcenterAnalytics(String category, String secret) {

		Object[] ret = new Object[2];
		GetAnalytics.getAppCenterAnalytics(category, secret);
		// The first slot is always nil, because nothing from GetAnalytics is passed back.
		ret[0] = LuaNil.nil;
		ret[1] = new Double(0);
		return ret;
	}

	public String getNameSpace() {
		return "AndroidAnalytics";
	}

}
