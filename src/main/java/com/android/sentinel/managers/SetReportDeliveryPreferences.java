/*
 * Sends a JSON body by PUT on a background thread, reads the response body and status code, then
 * reports to a Function callback on the UI thread with the caller's method name. The statusCode
 * field is written in doInBackground and read afterwards in onPostExecute. Status 200 gives the
 * callback true, any other status gives it the body text, and no body gives it an empty string.
 */
package com.android.sentinel.managers;

import android.os.AsyncTask;

import com.solvavo.vm.Function;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;

public class SetReportDeliveryPreferences extends AsyncTask<Void, Void, String> {

	private String LOG_TAG = "SetReportDeliveryPreferences";

	String m_strMethodCallback;

	Function m_objCallback;

	SentinelNetworkManager objNetworkManager;

	String m_strURL;

	String m_strToken;

	String m_jsonobj;
	
	int statusCode = 0;


	/**
	 * The JSON body comes before the token here, unlike the argument order in RegisterLocation.
	 */
	public SetReportDeliveryPreferences(String strURL, String jsonobj, String token,
			String strmethodcallback, Function callback) {
		
		m_strURL = strURL;
		
		m_strToken = token;
		
		m_jsonobj = jsonobj;
		
		m_strMethodCallback = strmethodcallback;
		
		m_objCallback = callback;
		
		objNetworkManager = new SentinelNetworkManager();

	}

	public HttpResponse saveReportDeliveryPreferences() {
		HttpResponse response = null;
		try {
			// Through the three-argument PUT, the token becomes the raw Authorization value, but
			// only because the JSON is non-null; a null JSON would send neither the body nor the
			// token.
			response = objNetworkManager.ExecutePutRequest(m_strURL, m_jsonobj, m_strToken);

		} catch (Exception npe) {
			npe.printStackTrace();
		}
		return response;
	}

	@Override
	protected String doInBackground(Void... params) {
		String strResponse = null;
		HttpResponse response = saveReportDeliveryPreferences();

		try {
			// A null response from a failed request makes this throw; the catch leaves strResponse
			// null, so the callback gets an empty string.
			HttpEntity entity = response.getEntity();
			if (entity != null) {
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
					m_objCallback.execute(new Object[] {true, m_strMethodCallback });
				} else {
					m_objCallback.execute(new Object[] {strResponse, m_strMethodCallback });
				}
			} else {
				m_objCallback.execute(new Object[] {"", m_strMethodCallback });
			}
		} catch (Exception npe) {
			npe.printStackTrace();
		}
	}
}
