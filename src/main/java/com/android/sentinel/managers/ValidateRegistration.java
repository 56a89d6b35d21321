/*
 * Sends a JSON string by POST with no token on a background thread. It then forwards the text
 * result, even an empty one, to SignalRManager, which picks the callback path from the method
 * name.
 */
package com.android.sentinel.managers;

import android.os.AsyncTask;

import com.solvavo.vm.Function;

import org.apache.http.HttpResponse;

/*

This class posts registration data to the REST-API and hands the response to SignalRManager.


*/

public class ValidateRegistration  extends AsyncTask<String, Void, String>{
	String m_strUrl;
	String m_strMethodCallback;
	String m_objJsonValue;
	Function m_objMethodCallback;
	
	public ValidateRegistration(String url,String methodCallback,String jsonValue,Function callBack)
	{
		this.m_strUrl=url;
		this.m_strMethodCallback=methodCallback;
		this.m_objJsonValue=jsonValue;
		this.m_objMethodCallback=callBack;
	
	}

	@Override
	protected String doInBackground(String... params) {
		// Stays empty when the response is null or anything throws, so failure reaches
		// SignalRManager as an empty string, not null.
		String strFinalResponse = "";
		HttpResponse objHttpResponse = null;
		try
		{
			SentinelNetworkManager objNetworkManager=new SentinelNetworkManager();
			objHttpResponse = objNetworkManager.ExecutePostRequest(m_strUrl, null ,m_objJsonValue, null);
			if(objHttpResponse!=null)
			{
				strFinalResponse=objNetworkManager.processResponse(objHttpResponse);
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return strFinalResponse;
	}
	
	/**
	 * Unlike TokenManager, this forwards an empty result too, so a listed method name still runs
	 * its callback with an empty string.
	 */
	protected void onPostExecute(String result)
	{
		SignalRManager objSignal=new SignalRManager();
		objSignal.returnResponse(result, m_strMethodCallback, m_objMethodCallback);
		
	}

}
