/*
 * Loads help text with a GET request on a worker thread and reports it to a callback once the task
 * finishes on the UI thread. doInBackground returns the raw response, and onPostExecute turns it
 * into a two-element array of payload and tag for the callback. A 200 reply gives the body and the
 * stored callback name, another status gives the body and "error", and a null response gives a
 * fixed server-error message with "error".
 */
package com.android.sentinel.managers;

import android.os.AsyncTask;

import com.solvavo.vm.Function;

import org.apache.http.HttpResponse;

public class GetHelpText extends AsyncTask<Void,Void,HttpResponse> {

	String				m_strURL;
	String m_strMethodCallback;
	Function m_objCallback;
	SentinelNetworkManager objNetworkManager;
	private String LOG_TAG = "GetHelpText";
	
	public GetHelpText( String strUrl, String strMethodCallback,Function objCallback) {

        this.m_strURL = strUrl;
        this.m_strMethodCallback = strMethodCallback;
        this.m_objCallback = objCallback;
        objNetworkManager = new SentinelNetworkManager();

	}
	
	@Override
	protected HttpResponse doInBackground(Void... arg) {
        // The empty second argument stands where the token-bearing tasks pass their token.
        return objNetworkManager.ExecuteGETRequest(m_strURL,"");
	}

	@Override
    protected void onPostExecute(HttpResponse response) {
        
        if(response != null)
        {
           int statusCode = response.getStatusLine().getStatusCode();
           String strResponse = objNetworkManager.processResponse(response);
                        
            // A reply with status 404 lands here with its body and the tag "error", so the
            // receiver must branch on the tag and not the payload.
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
            // Null is the only case in which the payload is not the server's own body.
            try {
                m_objCallback.execute(new Object[]{"Oops, we experienced a server error please try again later.","error"});
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
	}
    

}
