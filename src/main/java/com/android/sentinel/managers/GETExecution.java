/*
 * Runs an authorised GET through SentinelNetworkManager and hands the result to a script callback,
 * all inside doInBackground. Unlike the tasks here that call back from onPostExecute, this one
 * runs every callback on the worker thread, and onPostExecute ignores the returned body. The
 * callback receives the body with the caller's method name on status 200, the body with "error" on
 * any other status, or a fixed message with "error" when no response arrives.
 */
package com.android.sentinel.managers;

import android.os.AsyncTask;
import android.os.StrictMode;

import com.solvavo.vm.Function;

import org.apache.http.HttpResponse;

public class GETExecution extends AsyncTask<Void, Void, String> {

	private String LOG_TAG = "Savings";
	String m_strURL;
	String m_strToken;
	String m_strMethodCallback;
	Function m_objCallback;
	SentinelNetworkManager objNetworkManager;

	public GETExecution(String p_strURL, String p_strToken,
			String p_strMethodCallback, Function p_objCallback) {
		m_strURL = p_strURL;
		m_strToken = p_strToken;
		m_strMethodCallback = p_strMethodCallback;
		m_objCallback = p_objCallback;
		objNetworkManager = new SentinelNetworkManager();
	}

	@Override
	protected String doInBackground(Void... v) {

		// Lifts all StrictMode checks on this worker thread before the network call.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.permitAll().build();
		StrictMode.setThreadPolicy(policy);
		HttpResponse response = objNetworkManager.ExecuteGETRequest(m_strURL,
				m_strToken);
		String strResult = "";
		// A null response sends the fixed server-error message and returns an empty string.
		if (response != null) {

			int intStatusCode = response.getStatusLine().getStatusCode();

			// The body is read for every status, so error callbacks get the server's text too.
			strResult = objNetworkManager.processResponse(response);

			if (intStatusCode == 200) {
				try {
					m_objCallback.execute(new Object[] { strResult,
							m_strMethodCallback });
				} catch (Exception e) {
					e.printStackTrace();
				}

			} else {
				try {
					m_objCallback.execute(new Object[] { strResult, "error" });
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else {
			try {
				m_objCallback.execute(new Object[] { "Oops, we experienced a server error please try again later.", "error" });
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// Only the empty string or the body is returned; the callbacks above have already
		// delivered the outcome.
		return strResult;
	}

	@Override
	protected void onPostExecute(String result) {
	}
}
