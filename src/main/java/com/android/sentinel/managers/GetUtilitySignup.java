/*
 * Sends a POST carrying only the token on a worker thread and reports the result to a callback on
 * the UI thread. onPostExecute reads the status and body of the response from doInBackground. On
 * 200 it passes the body with the stored callback name. On any other status, or with no response,
 * it passes "NoResponse" with that same name, so the tag never signals failure.
 */
package com.android.sentinel.managers;

import android.os.AsyncTask;

import com.solvavo.vm.Function;

import org.apache.http.HttpResponse;

public class GetUtilitySignup extends AsyncTask<Void,Void,HttpResponse> {

	String				m_strURL;
	String m_strToken;
	String m_strMethodCallback;
	Function m_objCallback;
	SentinelNetworkManager objNetworkManager;
	private String LOG_TAG = "GetUtilitySignup";
	
	public GetUtilitySignup(String strUrl, String strToken, String strMethodCallback,
                            Function objCallback) {
        this.m_strURL = strUrl;
        this.m_strToken = strToken;
        this.m_strMethodCallback = strMethodCallback;
        this.m_objCallback = objCallback;
        objNetworkManager = new SentinelNetworkManager();
	}
	
	@Override
	protected HttpResponse doInBackground(Void... arg) {

        // The request goes out with a null second and third argument, so the only data supplied is
        // the token in the last argument.
        return objNetworkManager.ExecutePostRequest(m_strURL,
                null, null, m_strToken);
	}

	@Override
    protected void onPostExecute(HttpResponse response) {
        
        if(response != null)
        {
            int statusCode = response.getStatusLine().getStatusCode();
            String strResponse = objNetworkManager.processResponse(response);
            // Only a 200 forwards the body, and a receiver must compare the payload with
            // "NoResponse" to detect failure.
            if(statusCode==200) {
                try {
                    m_objCallback.execute(new Object[]{strResponse, m_strMethodCallback});
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            else
            {
                // The server's error body is dropped here in favour of the fixed "NoResponse"
                // text.
                try {
                    m_objCallback.execute(new Object[]{"NoResponse", m_strMethodCallback});
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
        else
        {
            // This branch sends the same payload and tag as a non-200 reply, so the two failures
            // cannot be told apart.
            try {
                m_objCallback.execute(new Object[]{"NoResponse", m_strMethodCallback});
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
	}
}
