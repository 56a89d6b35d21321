/*
 * Requests a password reset for a user with a PUT to a per-user path on a background thread. On
 * the UI thread it then calls a Function callback with the response text and "ResetPassword" on
 * status 200, or "error" on any other status. When no response came back, the callback gets a
 * fixed message and "error".
 */
package com.android.sentinel.managers;

import android.os.AsyncTask;

import com.solvavo.vm.Function;

import org.apache.http.HttpResponse;

public class ResetPwd extends
AsyncTask<Void, Void, HttpResponse> {


	SentinelNetworkManager m_objNetWorkManager;

	Function m_objCallback;

	String m_strURL;

	String m_strUsername;

	public ResetPwd(String strURL, String strUsername,
			Function callback) {
		this.m_strURL = strURL;
		this.m_strUsername = strUsername;
		this.m_objCallback = callback;

		m_objNetWorkManager = new SentinelNetworkManager();
	}

	@Override
	protected HttpResponse doInBackground(Void... params) {
		
		m_strURL = m_strURL + "/api/user/" + m_strUsername + "/resetpwd";
		// Even with an empty JSON string and an empty token, the PUT carries an empty
		// Authorization header and a JSON content type.
		return m_objNetWorkManager.ExecutePutRequest(m_strURL, "","");
	}

	@Override
	protected void onPostExecute(HttpResponse response) {
		try {
			if (response != null) {
				int statusCode = response.getStatusLine().getStatusCode();

				String resp = m_objNetWorkManager.processResponse(response);

				if (statusCode == 200) {

					m_objCallback.execute(new Object[] { resp, "ResetPassword" });
				} else {
					m_objCallback.execute(new Object[] { resp, "error" });
				}
			} else {
				m_objCallback.execute(new Object[] { "Oops, we experienced a server error please try again later.", "error" });
			}
		} catch (Exception npe) {
			npe.printStackTrace();
		}
	}

}
