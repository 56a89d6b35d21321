package com.android.sentinel.Listeners;

import com.android.sentinel.utilities.Parser;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.solvavo.vm.Function;

/**
 * Listener to handle callback mechanism from Cloud to the client.
 */
public class CallbackListener extends Thread implements KonyAgentListeners {

	/**
	 * Tag string which represents the name of the class. Used for logging.
	 */
	public static String LOG_TAG = "CallbackListener";

	/**
	 * m_strFunctionCall will contain function call that's passed from cloud.
	 */
	String m_strFunctionCall = null;

	/**
	 * Callback from cloud.
	 * 
	 * @param result : json element from cloud
	 * @param callback    : Function obtaining from frame work
	 * @param callbackId the callback id
	 */
	@Override
	public void sendCallback(JsonElement result, Function callback,
			String callbackId) {
		try {
			int flag = -1; // initially flag is set to -1 denotes it yet not processed
			JsonElement elemJsonObject = null;
			
			JsonObject object = result.getAsJsonObject();
			
			if (null !=object && !object.isJsonNull()){
				
				if(object.has("I")){
					//Response is related to InternalCloudJsonHandler
					JsonElement funcCallBase64 = object.get("I"); // getting function call 
					m_strFunctionCall = Parser.getFunctionCallback(funcCallBase64.toString());
				}
				
				// "E" is checked on its own, so a response with both "E" and "R" gets the error
				// callback and then the "R" callback.
				if (object.has("E")) // flag set to "0" if Error Reponse ,it refers to a failure
				{
					JsonElement errorElement = object.get("E");
					if (null != errorElement) {
						callback.execute(new Object[] { errorElement.toString(),"error" });
					}
					flag = 0;
				}
				if(object.has("R")){
					elemJsonObject = object.get("R");
					flag = 0;
					
				}else if(object.has("A")){ // Response from cloud is status type
					JsonElement statusElement = object.get("A");
					if(statusElement.isJsonArray()){
						if(statusElement.getAsJsonArray().size() > 0){
							if(object.get("M")!=null){
								// toString() of a JSON string keeps its quotes; removing them
								// gives the bare method name.
								String methodName = object.get("M").toString().replace("\"", "");
								callback.execute(new Object[] { statusElement, methodName });
							}else{
								//sending a callback to legacy solution wherein no method name in response.
								elemJsonObject = statusElement;
							}
						}else if(object.get("M")!=null){
							//Array is empty.
							String methodName = object.get("M").toString().replace("\"", "");
							// An empty status array is reported only for these two methods, with
							// the name passed as both arguments.
							if(methodName.equalsIgnoreCase("MarkTSTATOnline")||methodName.equalsIgnoreCase("MarkTSTATOffline")){
								callback.execute(new Object[] {  methodName,methodName});
							}
						}else{
							//Empty array with no method name, for the legacy solution as above.
							elemJsonObject = statusElement;
						}
					}else{
						//Response is not a json array
						if(object.get("M")!=null){
							String methodName = object.get("M").toString().replace("\"", "");
							callback.execute(new Object[] { statusElement, methodName });
						}else{
							elemJsonObject = statusElement;
						}
					}
					
					flag = 0;
				}else if(object.has("C")){ //response is to release callback id
					flag = 0;
				}
			}
			// m_strFunctionCall is an instance field, so a value parsed in an earlier call is
			// still used when this response has no "I" key.
			if (m_strFunctionCall != "" && m_strFunctionCall != null){
				// flag stays -1 only when none of "E", "R", "A" or "C" was present; then the
				// callback gets true plus the function call.
				if (flag < 0) {
					callback.execute(new Object[] { true, m_strFunctionCall });
				}
				else {
					// Only "R" content or an "A" element without "M" reaches here, so responses
					// fully handled above get no second callback.
					if(elemJsonObject != null && !elemJsonObject.isJsonNull() ) // Condition checks for responses from legacy solutions.
					callback.execute(new Object[] { elemJsonObject, m_strFunctionCall });
				}
			}
		} catch (Exception e) {
			// Any exception, such as a result that is not a JSON object, is printed and the
			// remaining callbacks are skipped.
			e.printStackTrace();
		}
		
	}
}
