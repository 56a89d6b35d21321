package com.solvavo.ffi;

import com.android.timer.CameraTimePicker;
import com.kony.ffi.timepicker.NativeTimePicker;
import com.solvavo.libintf.JSLibrary;
import com.solvavo.libintf.Library;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaNil;

public class N_timePickerNsNew extends JSLibrary {

	/**
	 * execute dispatches by position: index 0 is invokeTimePicker and 1 is showTimePicker. The two
	 * entries must stay in this order.
	 */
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

		String str3 = null;
		Function success = null;
		String str2 = null;
		String str5 = null;
		Function success2 = null;
		String str4 = null;
		switch (index) {
		case 0:
			// invokeTimePicker

			if (paramsLength != 3) {
				ret = new Object[] { new Double(100), "Invalid Params" };
			} else {
				// Any argument may be nil and then arrives as null. The first must be a Function
				// and the others Strings, or the cast throws ClassCastException.
				if (params[0] != null && params[0] != LuaNil.nil) {
					success = (Function) params[0];
				}
				if (params[1] != null && params[1] != LuaNil.nil) {
					str2 = (String) params[1];
				}
				if (params[2] != null && params[2] != LuaNil.nil) {
					str3 = (String) params[2];
				}

				ret = invokeTimePicker(success, str2, str3);
			}

			break;

		case 1:
			// showTimePicker

			if (paramsLength != 3) {
				ret = new Object[] { new Double(100), "Invalid Params" };
			} else {
				if (params[0] != null && params[0] != LuaNil.nil) {
					success2 = (Function) params[0];
				}
				if (params[1] != null && params[1] != LuaNil.nil) {
					str4 = (String) params[1];
				}
				if (params[2] != null && params[2] != LuaNil.nil) {
					str5 = (String) params[2];
				}

				ret = showTimePicker(success2, str4, str5);
			}

			break;

		}

		// An index other than 0 or 1 returns null.
		return ret;
	}

	public String[] getMethods() {
		return methods;
	}

	public static final String invokeTimePicker = "invokeTimePicker";

	public final Object[] invokeTimePicker(Function p1, String p2, String p3) {

		Function callback = p1;
		String value = p2;
		String format = p3;
		Object[] ret = new Object[2];
		// The script name invokeTimePicker is routed to NativeTimePicker.showTimePicker.
		NativeTimePicker.showTimePicker(callback, value, format);
		ret[0] = (LuaNil) LuaNil.nil;
		ret[1] = new Double(0);
		return ret;
	}

	public static final String showTimePicker = "showTimePicker";

	public final Object[] showTimePicker(Function p1, String p2, String p3) {

		Function callback = p1;
		String value = p2;
		String format = p3;
		Object[] ret = new Object[2];
		// The script name showTimePicker opens CameraTimePicker, not NativeTimePicker, so the two
		// script entries open different pickers.
		CameraTimePicker.showTimePicker(callback, value, format);
		ret[0] = (LuaNil) LuaNil.nil;
		ret[1] = new Double(0);
		return ret;
	}

	public String getNameSpace() {
		return "timePickerNsNew";
	}

}
