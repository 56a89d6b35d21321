/*
 * Fetches a URL with a GET request on a worker thread and passes the outcome to a callback on the
 * UI thread. doInBackground hands the raw response to onPostExecute, which reads the status and
 * body and then calls the callback with a two-element array. On a 200 the array holds the body and
 * the stored callback name, on any other status it holds the body and "error", and with no
 * response it holds a fixed server-error message and "error".
 */
package com.android.sentinel.managers;

import android.os.AsyncTask;

import com.solvavo.vm.Function;

import org.apache.http.HttpResponse;

public class GetForgotUsername extends AsyncTask<Void,Void,HttpResponse> {

	String				m_strURL;
	String m_strMethodCallback;
	Function m_objCallback;
	SentinelNetworkManager objNetworkManager;
	private String LOG_TAG = "GetForgotUsername";
	
	public GetForgotUsername( String strUrl, String strMethodCallback,Function objCallback) {
        this.m_strURL = strUrl;
        this.m_strMethodCallback = strMethodCallback;
        this.m_objCallback = objCallback;
        objNetworkManager = new SentinelNetworkManager();
	}
	
	@Override
	protected HttpResponse doInBackground(Void... arg) {
        // An empty string takes the place of the token that the report tasks pass here.
        return objNetworkManager.ExecuteGETRequest(m_strURL,"");
	}

	@Override
    protected void onPostExecute(HttpResponse response) {
    
        if(response != null)
        {  
           int statusCode = response.getStatusLine().getStatusCode();
           String strResponse = objNetworkManager.processResponse(response);  
            
            // Only an exact 200 counts as success, so a 201 or 204 reply goes to the "error"
            // branch with its body.
            if(statusCode == 200)
            {
                // A failure inside the callback is printed and swallowed so that it does not
                // escape onPostExecute.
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
            try {
                m_objCallback.execute(new Object[]{"Oops, we experienced a server error please try again later.","error"});
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    
	}
}
