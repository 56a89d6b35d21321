/*
 * Holds process-wide values shared by the relay code. These are the SignalR hub URL and names,
 * action and status strings, and mutable static flags that Parser and other code set and read.
 * invocationMessages is filled by Parser.parseJsonToMap and drained by Parser.getFunctionCallback.
 */
package com.android.sentinel.utilities;

import java.util.HashMap;
import java.util.Map;

public class Constants {


	public static boolean SESSION_TIMED_OUT = false;

	public static String URL = "http://cloud-relay.example/signalr";
	
	
	public static String HUB_PROXY = "SentinelCloudHub";
	public static String SET_VALUE = "SetValue";
	public static String DELETE_WITHPARAMS = "DeleteWithParams";
	/**
	 * Maps the "I" field of each sent hub message to its "M" field. An entry is removed once
	 * Parser.getFunctionCallback reads it.
	 */
	public static Map<String, String> invocationMessages = new HashMap<>();


	// Function names and action names

	public static final String GET = "GET";
	public static final String SET = "SET";
	/**
	 * Passed as both callback arguments by Parser.validateString when a disconnect or reconnect
	 * message is seen.
	 */
	public static final String DISCONNECTED = "NOT CONNECTED";
	public static final String CONNECTED = "CONNECTED";
	public static final String MOISTURE = "Getnormal_moisture";
	public static final String INDOORTEMP = "Getindoor_temp";
	public static final String OUTDOORTEMP = "Getoutdoor_temp";
	
	public static final String GETCURRENTACTIVITY = "Getcurrent_activity";
	
	public static final String SETACTIVETSTAT = "SetActiveTSTAT";
	public static final String GETWITHPARAM = "GET_PARAM";
	public static final String SIGN_UP = "RegisterNewUser";
	public static final String VALIDATE_OTP = "VALIDATE_OTP_REGISTRATION";
	public static final String AUTHENTICATION = "Authentication";	
	public static final String PRINTEXCEPTION = "printException";
	public static boolean isConnectedStatus = false;
	public static final String LOGOUT = "LogOut";
	public static final String ERROR = "Error";

	public static boolean ISINSTALL = false;

	/**
	 * Set to true by Parser.validateString on a socket timeout or SSL handshake message; nothing
	 * in Parser resets it.
	 */
	public static boolean ISSERVERNOTCONNECTED = false;
	
	public static boolean IS_LOGGEDOUT = false;

	public static String STATE = "";
	public static final String NETWORK_SLOW = "SlowNetwork";

	
}
