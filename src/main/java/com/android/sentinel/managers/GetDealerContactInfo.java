/*
 * Fetches a URL with an authorised GET through SentinelNetworkManager on a worker thread and
 * passes the body to a script callback on the UI thread, tagged with the caller's method name on
 * success or with "error" otherwise.
 */
package com.android.sentinel.managers;

import android.os.AsyncTask;

import com.solvavo.vm.Function;

import org.apache.http.HttpResponse;

public class GetDealerContactInfo extends
		AsyncTask<Void, Void, HttpResponse> {

	private String LOG_TAG = "GetDealerContactInfo";
	String m_strURL;
	String m_strToken;
	String m_strMethodCallback;
	Function m_objCallback;
	SentinelNetworkManager objNetworkManager;

	public GetDealerContactInfo(String p_strURL, String p_strToken,
			String p_strMethodCallback, Function p_objCallback) {
		m_strURL = p_strURL;
		m_strToken = p_strToken;
		m_strMethodCallback = p_strMethodCallback;
		m_objCallback = p_objCallback;
		objNetworkManager = new SentinelNetworkManager();
	}

	@Override
	protected HttpResponse doInBackground(Void... v) {
		return objNetworkManager.ExecuteGETRequest(m_strURL, m_strToken);
	}

	@Override
	protected void onPostExecute(HttpResponse response) {
		if (response != null) {

			int intStatusCode = response.getStatusLine().getStatusCode();

			// Read before branching, so both outcomes carry the body.
			String strResult = objNetworkManager.processResponse(response);

			// Only 200 counts as success; a 201, for example, goes to the error branch with its
			// body.
			if (intStatusCode == 200) {
				try {
					m_objCallback.execute(new Object[] { strResult,m_strMethodCallback });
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
				// A missing response gets a fixed server-error message.
				m_objCallback.execute(new Object[] { "Oops, we experienced a server error please try again later.","error" });
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
