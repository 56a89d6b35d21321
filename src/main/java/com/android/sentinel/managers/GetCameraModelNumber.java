/*
 * Sends an authorised request through SentinelNetworkManager.ExecutePutRequest on a worker thread,
 * then reports to a script callback on the UI thread. A 200 status passes the body with the
 * caller's method name; any other status passes the body with "error".
 */
package com.android.sentinel.managers;

import android.os.AsyncTask;

import com.solvavo.vm.Function;

import org.apache.http.HttpResponse;

public class GetCameraModelNumber extends AsyncTask<Void, Void, HttpResponse> {

	private String LOG_TAG = "GetCameraModelNumber";
	String m_strURL;
	String m_strToken;
	String m_strMethodCallback;
	Function m_objCallback;
	SentinelNetworkManager objNetworkManager;

	public GetCameraModelNumber(String p_strURL, String p_strToken,
			String p_strMethodCallback, Function p_objCallback) {
		m_strURL = p_strURL;
		m_strToken = p_strToken;
		m_strMethodCallback = p_strMethodCallback;
		m_objCallback = p_objCallback;
		objNetworkManager = new SentinelNetworkManager();
	}

	@Override
	protected HttpResponse doInBackground(Void... v) {
		// This task passes only the URL and token, with no payload; a null result is handled in
		// onPostExecute.
		return objNetworkManager.ExecutePutRequest(m_strURL, m_strToken);
	}

	@Override
	protected void onPostExecute(HttpResponse response) {
		if (response != null) {

			int intStatusCode = response.getStatusLine().getStatusCode();

			// Read before branching, so both outcomes carry the server's body.
			String strResult = objNetworkManager.processResponse(response);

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
				// A missing response is reported as a lost-connection message rather than the
				// server-error text the other tasks use.
				m_objCallback.execute(new Object[] { "The App lost connection. Please ensure your internet connection and try again.","error" });
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
