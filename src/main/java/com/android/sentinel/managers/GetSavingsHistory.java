/*
 * Retrieves the savings history with a token-bearing GET on a worker thread and reports back to a
 * callback on the UI thread. onPostExecute receives the raw response from doInBackground. It calls
 * the callback with a two-element array: the body and the stored callback name on status 200, the
 * body and "error" on other statuses, or a fixed server-error message and "error" when no response
 * came back.
 */
package com.android.sentinel.managers;

import android.os.AsyncTask;

import com.solvavo.vm.Function;

import org.apache.http.HttpResponse;

public class GetSavingsHistory extends AsyncTask<Void,Void,HttpResponse> {

	String				m_strURL;
	String m_strToken;
	String m_strMethodCallback;
	Function m_objCallback;
	SentinelNetworkManager objNetworkManager;
	private String LOG_TAG = "GetSavingsHistory";
    String m_mimeType;
	
	public GetSavingsHistory( String strUrl, String strToken, String strMethodCallback,
                             Function objCallback) {

        this.m_strURL = strUrl;
        this.m_strToken = strToken;
        this.m_strMethodCallback = strMethodCallback;
        this.m_objCallback = objCallback;
        objNetworkManager = new SentinelNetworkManager();

	}
	
	@Override
	protected HttpResponse doInBackground(Void... arg) {
        // The token from the constructor is sent as the second argument of the GET helper.
        return objNetworkManager.ExecuteGETRequest(m_strURL,m_strToken);
	}


	@Override
    protected void onPostExecute(HttpResponse response) {
        
        if(response != null) {
            int statusCode = response.getStatusLine().getStatusCode();

            String strResponse = objNetworkManager.processResponse(response);

            // Both the 200 and non-200 branches forward the same processed body, and the tag is
            // the only difference.
            if(statusCode == 200)
            {
                try {
                    m_objCallback.execute(new Object[]{strResponse, m_strMethodCallback});
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            else
            {
                try {
                    m_objCallback.execute(new Object[]{strResponse, "error"});
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        else
        {
            // A null response skips status and body reading entirely, which avoids a
            // NullPointerException on getStatusLine.
            try {
                m_objCallback.execute(new Object[]{"Oops, we experienced a server error please try again later.", "error"});
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
	}


}
