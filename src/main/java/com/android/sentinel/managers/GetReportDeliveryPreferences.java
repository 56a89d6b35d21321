/*
 * Reads the report delivery preferences with a GET request that carries the user's token, then
 * hands the result to a callback on the UI thread. The network call happens in doInBackground.
 * onPostExecute reads the status and body and calls the callback with a payload and a tag: the
 * body and stored callback name on 200, the body and "error" on any other status, and a fixed
 * server-error message with "error" when the response is null.
 */
package com.android.sentinel.managers;

import android.os.AsyncTask;

import com.solvavo.vm.Function;

import org.apache.http.HttpResponse;

public class GetReportDeliveryPreferences extends AsyncTask<Void,Void,HttpResponse> {

	String				m_strURL;
	String m_strToken;
	String m_strMethodCallback;
	Function m_objCallback;
	SentinelNetworkManager objNetworkManager;
	private String LOG_TAG = "GetReportDeliveryPreferences";
	
	public GetReportDeliveryPreferences(String strUrl, String strToken, String strMethodCallback,Function objCallback) {
        this.m_strURL = strUrl;
        this.m_strToken = strToken;
        this.m_strMethodCallback = strMethodCallback;
        this.m_objCallback = objCallback;
        objNetworkManager = new SentinelNetworkManager();
	}
	
	@Override
	protected HttpResponse doInBackground(Void... arg) {
        // The stored token goes with the request as its second argument.
        return objNetworkManager.ExecuteGETRequest(m_strURL,m_strToken);
	}
	
	@Override
    protected void onPostExecute(HttpResponse response) {
        
        if(response != null)
        {
            int statusCode = response.getStatusLine().getStatusCode();
            
            String strResponse = objNetworkManager.processResponse(response);
           
            // Any status but 200, such as 401, still passes the server's body, now tagged "error".
            if(statusCode == 200)
            {
                try {
                    m_objCallback.execute(new Object[]{strResponse,m_strMethodCallback});
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            else
            {
                try {
                    m_objCallback.execute(new Object[]{strResponse,"error"});
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        else
        {
            // The callback's exceptions are printed here and not rethrown, as in the other
            // branches.
            try {
                m_objCallback.execute(new Object[]{"Oops, we experienced a server error please try again later.","error"});
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
