/*
 * Bridges thirteen geofencing, location and permission calls into the script runtime under the
 * namespace "Geofencing". execute picks a case by the position of the name in methods and rejects
 * a wrong argument count with 100 and "Invalid Params". It turns nil or null arguments into null,
 * casts the rest to Function or Double, and calls a wrapper. Each wrapper forwards to
 * GeoFenceConnector or LocationProvider and returns a two-element array with a result or nil first
 * and 0 second. Callbacks are handed to those classes as received.
 */
package com.solvavo.ffi;

import com.solvavo.libintf.JSLibrary;
import com.solvavo.libintf.Library;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaNil;

import kony.android.com.geofence.GeoFenceConnector;
import kony.android.com.geofence.LocationProvider;

public class N_Geofencing extends JSLibrary {

	/**
	 * The order here must match the case numbers in execute: entry 12,
	 * setPermissionsForLocationSettings, is case 12, and an index of 13 or more returns null.
	 */
	String[] methods = { "RegisterGeoFence", "initiate", "removeGeoFence", "grantPhonePermissions",
							"requestLocationPermission", "getDeviceID", "checkLocationPermissions",
							"determineIfGPSEnabled", "determineIfPhonePermissions", "StartLocationListener",
							"geofenceenableLocationCall", "enableLocationCall","setPermissionsForLocationSettings"					};

	Library[] libs = null;

	/**
	 * Builds a new empty array on each call and stores it in libs, so no sub-libraries are
	 * reported.
	 */
	public Library[] getClasses() {
		libs = new Library[0];
		return libs;
	}

	public Object[] execute(int index, Object[] params) {
		Object[] ret = null;
		int paramsLength = params.length;

		// There is one local per distinct argument; callback is shared by cases 9 and 12, which
		// works because only one case runs per call.
		Function registerCallback = null;
		Function callback = null;
		Double latitude = null;
		Double longitude = null;
		Double radius = null;
		Function removeCallback = null;
		Function callbackMethods = null;
		Function permissionCallback = null;
		Function deviceIdCallback = null;
		switch (index) {
		case 0:
			// RegisterGeoFence

			if (paramsLength != 1) {
				// A caller tells an error from success by the second slot, which holds "Invalid
				// Params" here and 0 from every wrapper.
				ret = new Object[] { new Double(100), "Invalid Params" };
			} else {
				if (params[0] != null && params[0] != LuaNil.nil) {
					registerCallback = (Function) params[0];
				}

				ret = RegisterGeoFence(registerCallback);
			}

			break;

		case 1:
			// initiate

			if (paramsLength != 4) {
				ret = new Object[] { new Double(100), "Invalid Params" };
			} else {
				// initiate needs latitude, longitude, radius and a callback in that order; numbers
				// from the script arrive as Double, and any other type in these slots throws
				// ClassCastException.
				if (params[0] != null && params[0] != LuaNil.nil) {
					latitude = (Double) params[0];
				}
				if (params[1] != null && params[1] != LuaNil.nil) {
					longitude = (Double) params[1];
				}
				if (params[2] != null && params[2] != LuaNil.nil) {
					radius = (Double) params[2];
				}
				if (params[3] != null && params[3] != LuaNil.nil) {
					callbackMethods = (Function) params[3];
				}

				ret = initiate(latitude, longitude, radius, callbackMethods);
			}

			break;

		case 2:
			// removeGeoFence

			if (paramsLength != 1) {
				ret = new Object[] { new Double(100), "Invalid Params" };
			} else {
				if (params[0] != null && params[0] != LuaNil.nil) {
					removeCallback = (Function) params[0];
				}

				ret = removeGeoFence(removeCallback);
			}

			break;

		case 3:
			// grantPhonePermissions

			if (paramsLength != 0) {
				// Calls that take no arguments also reject extra ones, so passing a single
				// argument yields {100, "Invalid Params"}.
				ret = new Object[] { new Double(100), "Invalid Params" };
			} else {

				ret = grantPhonePermissions();
			}

			break;

		case 4:
			// requestLocationPermission

			if (paramsLength != 1) {
				ret = new Object[] { new Double(100), "Invalid Params" };
			} else {
				if (params[0] != null && params[0] != LuaNil.nil) {
					permissionCallback = (Function) params[0];
				}

				ret = requestLocationPermission(permissionCallback);
			}

			break;

		case 5:
			// getDeviceID

			if (paramsLength != 1) {
				ret = new Object[] { new Double(100), "Invalid Params" };
			} else {
				if (params[0] != null && params[0] != LuaNil.nil) {
					deviceIdCallback = (Function) params[0];
				}

				ret = getDeviceID(deviceIdCallback);
			}

			break;

		case 6:
			// checkLocationPermissions

			if (paramsLength != 0) {
				ret = new Object[] { new Double(100), "Invalid Params" };
			} else {

				ret = checkLocationPermissions();
			}

			break;

		case 7:
			// determineIfGPSEnabled

			if (paramsLength != 0) {
				ret = new Object[] { new Double(100), "Invalid Params" };
			} else {

				ret = determineIfGPSEnabled();
			}

			break;

		case 8:
			// determineIfPhonePermissions

			if (paramsLength != 0) {
				ret = new Object[] { new Double(100), "Invalid Params" };
			} else {

				ret = determineIfPhonePermissions();
			}

			break;

		case 9:
			// StartLocationListener

			if (paramsLength != 1) {
				ret = new Object[] { new Double(100), "Invalid Params" };
			} else {
				if (params[0] != null && params[0] != LuaNil.nil) {
					callback = (Function) params[0];
				}

				ret = StartLocationListener(callback);
			}

			break;

		case 10:
			// geofenceenableLocationCall

			if (paramsLength != 0) {
				ret = new Object[] { new Double(100), "Invalid Params" };
			} else {

				ret = geofenceenableLocationCall();
			}

			break;

		case 11:
			// enableLocationCall

			if (paramsLength != 0) {
				ret = new Object[] { new Double(100), "Invalid Params" };
			} else {

				ret = enableLocationCall();
			}

			break;
		case 12:
			// setPermissionsForLocationSettings

			if (paramsLength != 1) {
				ret = new Object[] { new Double(100), "Invalid Params" };
			} else {
				if (params[0] != null && params[0] != LuaNil.nil) {
					callback = (Function) params[0];
				}
			// Despite the indentation, this call sits inside the else branch, so a wrong count
			// never reaches the connector.
			ret = setPermissionsForLocationSettings(callback);
		    }

	    	break;
		}

		// ret stays null only when the index matched no case.
		return ret;
	}

	public String[] getMethods() {
		return methods;
	}

	public static final String RegisterGeoFence = "RegisterGeoFence";

	public final Object[] RegisterGeoFence(Function callback) {

		Object[] ret = new Object[2];
		GeoFenceConnector.RegisterGeoFence(callback);
		ret[0] = LuaNil.nil;
		ret[1] = new Double(0);
		return ret;
	}

	public static final String initiate = "initiate";

	public final Object[] initiate(Double lat, Double longi, Double range, Function callBack) {

		Object[] ret = new Object[2];
		// Each Double is narrowed to float, which keeps about seven significant digits, so a
		// latitude of 12.3456789 becomes about 12.345679. All three values must be non-nil, since
		// floatValue is called on each one unconditionally.
		GeoFenceConnector.initiate(lat.floatValue(), longi.floatValue(), range.floatValue(), callBack);
		ret[0] = LuaNil.nil;
		ret[1] = new Double(0);
		return ret;
	}

	public static final String removeGeoFence = "removeGeoFence";

	public final Object[] removeGeoFence(Function callBack) {

		Object[] ret = new Object[2];
		GeoFenceConnector.removeGeoFence(callBack);
		ret[0] = LuaNil.nil;
		ret[1] = new Double(0);
		return ret;
	}

	public static final String grantPhonePermissions = "grantPhonePermissions";

	public final Object[] grantPhonePermissions() {

		Object[] ret = new Object[2];
		GeoFenceConnector.grantPhonePermissions();
		ret[0] = LuaNil.nil;
		ret[1] = new Double(0);
		return ret;
	}

	public static final String requestLocationPermission = "requestLocationPermission";

	public final Object[] requestLocationPermission(Function callBack) {

		Object[] ret = new Object[2];
		// This uses the same connector call as setPermissionsForLocationSettings, so indexes 4 and
		// 12 do the same work.
		GeoFenceConnector.setPermissionsForLocationSettings(callBack);
		ret[0] = LuaNil.nil;
		ret[1] = new Double(0);
		return ret;
	}

	public static final String getDeviceID = "getDeviceID";

	public final Object[] getDeviceID(Function callback) {

		Object[] ret = new Object[2];
		// Unlike most wrappers here, the connector's return value becomes the first slot, and the
		// callback is passed along as well.
		ret[0] = GeoFenceConnector.getDeviceID(callback);
		ret[1] = new Double(0);
		return ret;
	}

	public static final String checkLocationPermissions = "checkLocationPermissions";

	public final Object[] checkLocationPermissions() {

		Object[] ret = new Object[2];
		// The connector's boolean is boxed so the script receives true or false; the next two
		// wrappers follow the same pattern.
		ret[0] = new Boolean(GeoFenceConnector.checkLocationPermissions());
		ret[1] = new Double(0);
		return ret;
	}

	public static final String determineIfGPSEnabled = "determineIfGPSEnabled";

	public final Object[] determineIfGPSEnabled() {

		Object[] ret = new Object[2];
		ret[0] = new Boolean(GeoFenceConnector.determineIfGPSEnabled());
		ret[1] = new Double(0);
		return ret;
	}

	public static final String determineIfPhonePermissions = "determineIfPhonePermissions";

	public final Object[] determineIfPhonePermissions() {

		Object[] ret = new Object[2];
		ret[0] = new Boolean(GeoFenceConnector.determineIfPhonePermissions());
		ret[1] = new Double(0);
		return ret;
	}

	public static final String StartLocationListener = "StartLocationListener";

	public final Object[] StartLocationListener(Function callback) {

		Object[] ret = new Object[2];
		// The listener is started through LocationProvider rather than GeoFenceConnector, with the
		// script callback handed over as received.
		LocationProvider.StartLocationListener(callback);
		ret[0] = LuaNil.nil;
		ret[1] = new Double(0);
		return ret;
	}

	public static final String geofenceenableLocationCall = "geofenceenableLocationCall";

	public final Object[] geofenceenableLocationCall() {

		Object[] ret = new Object[2];
		// Both this wrapper and enableLocationCall invoke LocationProvider.enableLocationCall, so
		// indexes 10 and 11 behave the same.
		LocationProvider.enableLocationCall();
		ret[0] = LuaNil.nil;
		ret[1] = new Double(0);
		return ret;
	}

	public static final String enableLocationCall = "enableLocationCall";

	public final Object[] enableLocationCall() {

		Object[] ret = new Object[2];
		LocationProvider.enableLocationCall();
		ret[0] = LuaNil.nil;
		ret[1] = new Double(0);
		return ret;
	}

	public static final String setPermissionsForLocationSettings = "setPermissionsForLocationSettings";

	public final Object[] setPermissionsForLocationSettings(Function callBack) {

		Object[] ret = new Object[2];
		GeoFenceConnector.setPermissionsForLocationSettings(callBack);
		ret[0] = LuaNil.nil;
		ret[1] = new Double(0);
		return ret;
	}
	

	public String getNameSpace() {
		return "Geofencing";
	}

}
