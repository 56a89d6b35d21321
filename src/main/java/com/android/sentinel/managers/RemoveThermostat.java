/*
 * Sends an empty-body PUT to a URL on a background thread, reads the response body and records the
 * status code, then reports the outcome to a Function callback on the UI thread. The statusCode
 * field is written in doInBackground and read in onPostExecute, which AsyncTask runs in that
 * order. On status 200 the callback gets true, on any other status it gets the body text, and when
 * no body was read it gets an empty string.
 */
package com.android.sentinel.managers;

import android.os.AsyncTask;

import com.solvavo.vm.Function;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;

public class RemoveThermostat extends AsyncTask<Void, Void, String> {

	private static final String LOG_TAG = "RemoveThermostat";

	String m_strMethodCallback;

	Function m_objMethodCallback;

	SentinelNetworkManager objNetworkManager;

	String m_strUrl;

	String m_token;
	
	int statusCode = 0;

	public RemoveThermostat(String strurl, String Token, String strmethodcallback,
			Function callback) {
		
		m_strUrl = strurl;
		
		m_strMethodCallback = strmethodcallback;
		
		m_objMethodCallback = callback;
		
		m_token = Token;
		
		objNetworkManager = new SentinelNetworkManager();

	}

	public HttpResponse removeTstat() {
		HttpResponse response = null;
		try {
			// Because the JSON is empty but non-null, the three-argument PUT sets the raw token as
			// the Authorization header, along with a JSON content type.
			response = objNetworkManager.ExecutePutRequest(m_strUrl, "", m_token);

		} catch (Exception npe) {
			npe.printStackTrace();
		}
		return response;
	}

	@Override
	protected String doInBackground(Void... params) {
		String strResponse = null;
		HttpResponse response = removeTstat();

		try {
			HttpEntity entity = response.getEntity();
			if (entity != null) {
				// This is set only when an entity exists; otherwise it stays 0 and no body is
				// read.
				statusCode = response.getStatusLine().getStatusCode();
				InputStream in = entity.getContent();
				StringBuilder builder = new StringBuilder();
				try (BufferedReader reader = new BufferedReader(
						new InputStreamReader(in), 1024)) {
					String line = null;
					while ((line = reader.readLine()) != null) {
						builder.append(line);
					}
				}

				strResponse = builder.toString();
				return strResponse;

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return strResponse;
	}

	@Override
	protected void onPostExecute(String strResponse) {
		try {
			if(strResponse != null) {
				if(statusCode == 200) {
					m_objMethodCallback.execute(new Object[] {true, m_strMethodCallback });
				} else {
					m_objMethodCallback.execute(new Object[] {strResponse, m_strMethodCallback });
				}
			} else {
				m_objMethodCallback.execute(new Object[] {"", m_strMethodCallback });
			}
		} catch (Exception npe) {
			npe.printStackTrace();
		}
	}
}
