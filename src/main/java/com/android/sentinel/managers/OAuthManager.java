/*
 * Handles sign-in and sign-out with blocking network calls on the caller's thread, which is why
 * LogOutManager calls LogOut from a worker thread. establishConnection posts five form fields and
 * returns the reply body as a string. When no response arrives it calls the callback and returns
 * "". LogOut posts with the token and, on a 200, stops the hub connection. Whatever the outcome,
 * it then sets the shared Constants.STATE to "LOGOUT".
 */
package com.android.sentinel.managers;

import com.android.sentinel.signalrwebconnectors.HubConnectionFactory;
import com.android.sentinel.utilities.Constants;
import com.solvavo.vm.Function;

import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class OAuthManager {
	private String LOG_TAG = OAuthManager.class.getName();

	public String establishConnection(String strUserName,String strPassword,String strGrantType,String strClientId,String strClientSecret,String userName,String passwordValue,String grantTypeValue,String clientIdValue,String clientSecretValue,String strUrl,Function objCallback) 
	{
		SentinelNetworkManager objNetworkManager = new SentinelNetworkManager();
		ArrayList<NameValuePair> arrParameters = new ArrayList<NameValuePair>(2);
		
		// Field names and values are matched by position: strUserName pairs with userName,
		// strPassword with passwordValue, and so on through strClientSecret with
		// clientSecretValue.
		arrParameters.add(new BasicNameValuePair(strUserName,userName));
		arrParameters.add(new BasicNameValuePair(strPassword,passwordValue));
		arrParameters.add(new BasicNameValuePair(strGrantType,grantTypeValue));
		arrParameters.add(new BasicNameValuePair(strClientId,clientIdValue));
		arrParameters.add(new BasicNameValuePair(strClientSecret,clientSecretValue));

		String m_strToken="";
        // The form fields go in the second argument and the token argument is null, unlike LogOut,
        // which passes its token there.
        HttpResponse response = objNetworkManager.ExecutePostRequest(strUrl, arrParameters, null, null);

        if(response != null)
        {

           String strResponse = objNetworkManager.processResponse(response);

            int statusCode = response.getStatusLine().getStatusCode();

            // Returns "" when there is no response or when a 200 reply has an empty body.
            // Otherwise it returns the body re-serialized as JSON, or as it came if it is not JSON.
            if(statusCode==200){
                if(strResponse!=null && !strResponse.isEmpty()){
                    m_strToken = getResponseToken(strResponse);
                }
            }
            else
            {
                // A non-200 body is returned in the same form as a successful one, so callers must
                // inspect the content to tell an error reply from a token reply.
                m_strToken = getResponseToken(strResponse);
            }
        }
        else
        {
            try {
                // The callback receives "NOT CONNECTED" as both payload and tag, and the method
                // still returns "" afterwards.
                objCallback.execute(new Object[]{"NOT CONNECTED","NOT CONNECTED"});
            } catch (Exception e) {
                e.printStackTrace();
            }
           
        }
		
        return m_strToken;
	}

	/**
	 * Returns the whole object re-serialized, not a single field. Key order may differ from the
	 * input. A body that is not a JSON object is returned as it came.
	 */
	private String getResponseToken(String strResponse) 
	{
		JSONObject jsObject = null;
		try {
			jsObject = new JSONObject(strResponse);
			strResponse = jsObject.toString();
		} catch (JSONException e) 
		{
			e.printStackTrace();
		}
		return strResponse;
	}
	
	public String LogOut(String strToken, String strUrl) {
		
		// Stays "fail" when there is no response or the status is anything other than 200.
		String method_value = "fail";
		
		SentinelNetworkManager objNetworkManager = new SentinelNetworkManager();
		HttpResponse response = objNetworkManager.ExecutePostRequest(strUrl, null, null, strToken);
		
		if(response != null)
        {
            int statusCode = response.getStatusLine().getStatusCode();
                if(200 == statusCode){
                	// The connection is stopped only after the server answers the logout with a
                	// 200.
                	HubConnectionFactory objHubConnectionFactory = new HubConnectionFactory();
                	objHubConnectionFactory.stopConnection();
                	method_value = "success";
                }
        }
		// Set even when the logout failed, so later code reading Constants.STATE sees "LOGOUT"
		// whatever method_value holds.
		Constants.STATE = "LOGOUT";
		return method_value;
	}
	
}
