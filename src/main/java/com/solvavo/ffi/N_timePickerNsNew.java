/*
 * Offers two time pickers to the script runtime under the namespace "timePickerNsNew". Index 0
 * hands a callback, a value and a format to NativeTimePicker, and index 1 hands a callback, an
 * hour and a minute to CameraTimePicker. execute requires exactly three arguments for both, turns
 * nil into null, and casts the first to Function and the others to String. Both wrappers return
 * nil and 0, so no chosen time comes back here, and the callback is passed on as received.
 */
package com.solvavo.ffi;

import com.android.timer.CameraTimePicker;
import com.kony.ffi.timepicker.NativeTimePicker;
import com.solvavo.libintf.JSLibrary;
import com.solvavo.libintf.Library;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaNil;

public class N_timePickerNsNew extends JSLibrary {

	String[] methods = { 
							"invokeTimePicker",
							"showTimePicker",					};

	Library[] libs = null;

	public Library[] getClasses() {
		libs = new Library[0];
		return libs;
	}

	public Object[] execute(int index, Object[] params) {
		Object[] ret = null;
		int paramsLength = params.length;

		String format = null;
		Function callback = null;
		String value = null;
		String minute = null;
		Function cameraCallback = null;
		String hour = null;
		switch (index) {
		case 0:
			// invokeTimePicker

			if (paramsLength != 3) {
				ret = new Object[] { new Double(100), "Invalid Params" };
			} else {
				if (params[0] != null && params[0] != LuaNil.nil) {
					callback = (Function) params[0];
				}
				if (params[1] != null && params[1] != LuaNil.nil) {
					value = (String) params[1];
				}
				if (params[2] != null && params[2] != LuaNil.nil) {
					format = (String) params[2];
				}

				// The script name invokeTimePicker reaches NativeTimePicker.showTimePicker, while
				// the script name showTimePicker reaches CameraTimePicker, so confusing the two
				// changes what the second and third arguments mean.
				ret = invokeTimePicker(callback, value, format);
			}

			break;

		case 1:
			// showTimePicker

			if (paramsLength != 3) {
				ret = new Object[] { new Double(100), "Invalid Params" };
			} else {
				if (params[0] != null && params[0] != LuaNil.nil) {
					cameraCallback = (Function) params[0];
				}
				if (params[1] != null && params[1] != LuaNil.nil) {
					// Hour and minute must arrive as strings; a number from the script arrives as
					// a Double and would throw ClassCastException here.
					hour = (String) params[1];
				}
				if (params[2] != null && params[2] != LuaNil.nil) {
					minute = (String) params[2];
				}

				ret = showTimePicker(cameraCallback, hour, minute);
			}

			break;

		}

		return ret;
	}

	public String[] getMethods() {
		return methods;
	}

	public static final String invokeTimePicker = "invokeTimePicker";

	public final Object[] invokeTimePicker(Function callback, String value, String format) {

		Object[] ret = new Object[2];
		NativeTimePicker.showTimePicker(callback, value, format);
		ret[0] = LuaNil.nil;
		ret[1] = new Double(0);
		return ret;
	}

	public static final String showTimePicker = "showTimePicker";

	public final Object[] showTimePicker(Function callback, String hour, String minute) {

		Object[] ret = new Object[2];
		CameraTimePicker.showTimePicker(callback, hour, minute);
		ret[0] = LuaNil.nil;
		ret[1] = new Double(0);
		return ret;
	}

	public String getNameSpace() {
		return "timePickerNsNew";
	}

}
