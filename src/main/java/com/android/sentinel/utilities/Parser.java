/*
 * Scans SignalR client log lines for known connection outcomes and reports them through a script
 * callback. It also records outgoing hub invocations so their "M" value can be looked up later by
 * id. validateString strips spaces from a line and then tests it against each pattern in turn. A
 * sending line has its prefix cut and its JSON body stored in Constants.invocationMessages through
 * parseJsonToMap, and getFunctionCallback later reads and removes one entry by id. Several checks
 * can fire for one line, each with its own callback call.
 */
package com.android.sentinel.utilities;

import com.solvavo.vm.Function;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Parser {



	public static String UNAUTHORISEDERROR = "HubConnection-Error:com.github.signalr4j.client.transport.NegotiationException:Therewasaprobleminthenegotiationwiththeserver";

	public static String UNAUTHORISED = "webSockets-Error:com.github.signalr4j.client.http.InvalidHttpStatusCodeException:Invalidstatuscode:401";


	public  static final String CREATESSLEXCEPTION = "HubConnection - Error: javax.net.ssl.SSLException";

	public static String SSLEXCEPTION = "HubConnection-Error:javax.net.ssl.SSLHandshakeException:Connectionclosedbypeer";

	public static String Disconnected = "Disconnected";

	public static String SOCKETIMEOUT = "java.net.SocketTimeoutException:failedtoconnectto";

	public static String LOG_TAG = "Parser";

	public static String SEND_TEXT = "HubConnection-Sending:";

	/**
	 * Returns the message with its spaces removed and, for sending lines, with the prefix cut. A
	 * null message is returned as is with no callback.
	 */
	public static String validateString(String message, Function kontsCallBackFunction) {

		if (null != message && "" != message) {

			// Spaces are stripped before matching against the known log messages
			message = message.trim().replaceAll(" ", "");

			// This constant contains spaces, so it is stripped the same way before matching; the
			// other patterns are already stored without spaces.
			if(message.contains(CREATESSLEXCEPTION.replaceAll(" ", ""))){
				try {
					String conErr = "SSLError";
					Object extraparams[] = {conErr,conErr};
					kontsCallBackFunction.execute(extraparams);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if (message.contains(SEND_TEXT)) {
				// For example, "HubConnection-Sending:{"I":"3","M":"X"}" leaves the JSON object,
				// stored under "3". The checks below then run on this shortened text. Spaces
				// inside JSON values were already removed above.
				message = message.substring(SEND_TEXT.length());
				parseJsonToMap(message);
			}
			// UNAUTHORISED must equal the whole stripped message, while UNAUTHORISEDERROR may
			// appear anywhere in it.
			if (message.equals(UNAUTHORISED) || message.contains(UNAUTHORISEDERROR)) {
				try {
					Object extraparams[] = {"Unauthorized user","error"};
					kontsCallBackFunction.execute(extraparams);
				} catch (Exception e) {
					e.printStackTrace();
				}


			}

			if ((message.contains(SOCKETIMEOUT)) || (message.contains(SSLEXCEPTION))) {


				// Only the flag is set; no callback is made for these cases.
				Constants.ISSERVERNOTCONNECTED = true;

			}

			if ((message.contains(Disconnected)) || (message.contains("Reconnecting"))) {

				try {
					String disconnectState = Constants.DISCONNECTED;
					Object extraparams[] = {disconnectState,disconnectState};
					kontsCallBackFunction.execute(extraparams);
				} catch (Exception e) {
					e.printStackTrace();
				}



			}
		}
		return message;


	}


	/**
	 * A missing "I" or "M" becomes an empty string through optString, and a repeated id overwrites
	 * the earlier value. Text that is not valid JSON is printed and ignored.
	 */
	public static void parseJsonToMap(String jsonText) {

					
			try {
				

					JSONObject jsonObject = new JSONObject(jsonText);
					if(jsonObject.length()>0){
					String invocationId = jsonObject.optString("I") ;
					String value = jsonObject.optString("M");
					
					
					Constants.invocationMessages.put(invocationId, value);
					}
					
					
				

			} catch (JSONException e) {

				e.printStackTrace();

			}


		
	}

	// Returns the stored value for the given invocation id and removes the entry
	public static String getFunctionCallback(String invocationId) {

		String invoId = "";
		String value = "";
		try{
		// Quotes are removed first, so an id given as "\"7\"" matches key 7. A null id throws
		// inside the try and the method returns "".
		String strippedId = invocationId.replace("\"", "");
		if(Constants.invocationMessages.size() > 0) {
			Iterator<Map.Entry<String, String>> iterator = Constants.invocationMessages.entrySet().iterator();
			while(iterator.hasNext()) {
				Map.Entry<String, String> entry = iterator.next();
				invoId = entry.getKey();
				value = entry.getValue();
				if(invoId.contentEquals(strippedId)){
					break;
				}
				// Both are reset after each mismatch, so a failed search leaves value empty and
				// the method returns "".
				invoId = "";
				value = "";
			}

			// The entry is removed after the loop has ended, so the iterator is not used after the
			// map changes.
			if(invoId.contentEquals(strippedId)) {
				Constants.invocationMessages.remove(invoId);
			}

		}

				
			}catch(Exception e){
			e.printStackTrace();
			value = "";

	}
	return value;


}

}
