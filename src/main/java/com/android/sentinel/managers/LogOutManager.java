/*
 * Logs out on a worker thread and relays the result. doInBackground needs params[0] as the token
 * and params[1] as the URL, in the order OAuthManager.LogOut takes them. onPostExecute hands the
 * returned "success" or "fail" to SignalRManager.returnResponse along with the stored callback
 * name and callback.
 */
package com.android.sentinel.managers;

import android.os.AsyncTask;

import com.solvavo.vm.Function;

public class LogOutManager extends AsyncTask<String,Void,String> {
	String m_strMethodCallback;
	Function m_objCallback;


	public LogOutManager(String strMethodCallback, Function objCallback) 
	{
		this.m_strMethodCallback = strMethodCallback;
		this.m_objCallback = objCallback;
	}


	@Override
	protected String doInBackground(String... params) 
	{
		return new OAuthManager().LogOut(params[0], params[1]);

	}

	@Override
    protected void onPostExecute(String strResult) 
	{
		new SignalRManager().returnResponse(strResult, m_strMethodCallback, m_objCallback);
	}

}
