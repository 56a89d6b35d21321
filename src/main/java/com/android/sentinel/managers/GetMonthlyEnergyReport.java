/*
 * Fetches the monthly energy report with a token-bearing GET and reports to the callback from
 * inside doInBackground, so the callback runs on the worker thread. onPostExecute is empty. A 200
 * passes the body with the callback name, while another status replaces the body with "Error in
 * response" and keeps the same name. No response passes a fixed server-error message with "error".
 * The string returned from doInBackground mirrors the payload or is "" with no response, but
 * nothing reads it.
 */
package com.android.sentinel.managers;

import android.os.AsyncTask;

import com.solvavo.vm.Function;

import org.apache.http.HttpResponse;

public class GetMonthlyEnergyReport extends AsyncTask<Void,Void,String> {

	String				m_strURL;
	String m_strToken;
	String m_strMethodCallback;
	Function m_objCallback;
	SentinelNetworkManager objNetworkManager;
	private String LOG_TAG = "GetMonthlyEnergyReport";
	
	public GetMonthlyEnergyReport(String strUrl, String strToken, String strMethodCallback,Function objCallback) {
        this.m_strURL = strUrl;
        this.m_strToken = strToken;
        this.m_strMethodCallback = strMethodCallback;
        this.m_objCallback = objCallback;
        objNetworkManager = new SentinelNetworkManager();
	}

	
	@Override
	protected String doInBackground(Void... arg) {
        HttpResponse response = objNetworkManager.ExecuteGETRequest(m_strURL,m_strToken);
        String strResponse;
        if(response != null)
        {   int statusCode = response.getStatusLine().getStatusCode();
            strResponse = objNetworkManager.processResponse(response);
            
            // The success and failure cases share the callback name, so a receiver tells them
            // apart only by the payload text "Error in response".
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
                    // The server's error body is discarded here and never reaches the callback.
                    strResponse = "Error in response";
                    m_objCallback.execute(new Object[]{strResponse,m_strMethodCallback});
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
            
            strResponse = "";
         }
       return strResponse;
	}


	/**
	 * All reporting has already happened in doInBackground, so nothing is left to do on the UI
	 * thread.
	 */
	@Override
	protected void onPostExecute(String strResult) {

	}

}
