/*
 * Sends an authorised DELETE through SentinelNetworkManager on a worker thread and reports the
 * outcome to a script callback on the UI thread. Every callback receives two values: a body or
 * message, then either the caller's method name or "error".
 */
package com.android.sentinel.managers;

import android.os.AsyncTask;

import com.solvavo.vm.Function;

import org.apache.http.HttpResponse;

public class DeleteDealerContactInfo extends
		AsyncTask<Void, Void, HttpResponse> {

	private String LOG_TAG = "DeleteDealerContactInfo";
	String m_strURL;
	String m_strToken;
	String m_strMethodCallback;
	Function m_objCallback;
	SentinelNetworkManager objNetworkManager;

	public DeleteDealerContactInfo(String p_strURL, String p_strToken,
			String p_strMethodCallback, Function p_objCallback) {
		m_strURL = p_strURL;
		m_strToken = p_strToken;
		m_strMethodCallback = p_strMethodCallback;
		m_objCallback = p_objCallback;
		objNetworkManager = new SentinelNetworkManager();
	}

	@Override
	protected HttpResponse doInBackground(Void... v) {
		// Returns whatever the manager gives, which may be null; onPostExecute handles that case.
		return objNetworkManager.ExecuteDeleteRequest(m_strURL, m_strToken);
	}

	@Override
	protected void onPostExecute(HttpResponse response) {
		if (response != null) {

			int intStatusCode = response.getStatusLine().getStatusCode();

			// The body is read before branching, so both the success and the error callback carry
			// it.
			String strResult = objNetworkManager.processResponse(response);

			// Only status 200 counts as success; a 204, for example, takes the error branch with
			// its body.
			if (intStatusCode == 200) {
				try {
					m_objCallback.execute(new Object[] { strResult, m_strMethodCallback });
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
				// A missing response is reported with a fixed user-facing message.
				m_objCallback.execute(new Object[] { "Oops, we experienced a server error please try again later.","error" });
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
