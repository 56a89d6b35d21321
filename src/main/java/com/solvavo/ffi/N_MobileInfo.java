/*
 * Exposes one call, getDeviceName, to the script runtime under the namespace "MobileInfo". execute
 * accepts only index 0 with no arguments and returns the name from DeviceName in the first slot
 * and 0 in the second.
 */
package com.solvavo.ffi;

import com.solvavo.libintf.JSLibrary;
import com.solvavo.libintf.Library;
import com.lti.mobilemetainfo.DeviceName;

public class N_MobileInfo extends JSLibrary {

	String[] methods = { 
							"getDeviceName",					};

	Library[] libs = null;

	public Library[] getClasses() {
		libs = new Library[0];
		return libs;
	}

	public Object[] execute(int index, Object[] params) {
		Object[] ret = null;
		int paramsLength = params.length;

		switch (index) {
		case 0:
			// getDeviceName

			if (paramsLength != 0) {
				// Any argument at all makes the call fail with 100 and "Invalid Params".
				ret = new Object[] { new Double(100), "Invalid Params" };
			} else {

				ret = getDeviceName();
			}

			break;

		}

		return ret;
	}

	public String[] getMethods() {
		return methods;
	}

	public static final String getDeviceName = "getDeviceName";

	public final Object[] getDeviceName() {

		Object[] ret = new Object[2];
		ret[0] = DeviceName.getDeviceName();
		ret[1] = new Double(0);
		return ret;
	}

	public String getNameSpace() {
		return "MobileInfo";
	}

}
