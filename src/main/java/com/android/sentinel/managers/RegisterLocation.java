/*
 * Posts a JSON body with a bearer token on a background thread, reads the whole response body into
 * a string, and hands it to a Function callback on the UI thread along with the caller's method
 * name. A null or empty result is passed on as an empty string with the same method name, so this
 * value alone cannot tell a failed request from an empty reply.
 */
package com.android.sentinel.managers;

import android.os.AsyncTask;

import com.solvavo.vm.Function;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;

public class RegisterLocation extends AsyncTask<Void, Void, String> {

	private String LOG_TAG = "RegisterLocation";

	String m_strMethodCallback;

	Function m_objMethodCallback;

	SentinelNetworkManager m_objNetworkManager;

	String m_objLocationJsonValue;

	String m_objSystemJsonValue;

	String m_objHomeJsonValue;

	String m_strUrl;

	String m_token;

	String m_objJson;


	int statusCode = 0;

	/**
	 * Creates the task that registers a location.
	 * 
	 * @param strurl
	 *            - the service url
	 * 
	 * @param Token
	 *            - the authentication token
	 * 
	 * @param jsonobj
	 *            - the json body of the request
	 * 
	 * @param strmethodcallback
	 * 
	 * @param callback
	 */

	public RegisterLocation(String strurl, String Token, String jsonobj,
			String strmethodcallback, Function callback) {

		m_strUrl = strurl;
		m_strMethodCallback = strmethodcallback;
		m_objMethodCallback = callback;
		m_token = Token;
		m_objJson = jsonobj;
		m_objNetworkManager = new SentinelNetworkManager();

	}

	/**
	 * Wraps the POST so that any exception it throws becomes a null response.
	 */
	private HttpResponse registerLocation()
	{
		HttpResponse response = null;
		try {
			response = m_objNetworkManager.ExecutePostRequest(m_strUrl, null,  m_objJson, m_token);

		} catch (Exception npe) {
			npe.printStackTrace();
		}
		return response;
	}

	@Override
	protected String doInBackground(Void... params) {
		String strResponse = null;
		// When the request failed, response is null and getEntity throws; the catch below absorbs
		// this, and null is returned.
		HttpResponse response = registerLocation();
		try
		{
		
		HttpEntity entity = response.getEntity();

		if (entity != null) {
			statusCode = response.getStatusLine().getStatusCode();
			InputStream in = entity.getContent();
			StringBuilder builder = new StringBuilder();
			// Lines are joined without separators, so line breaks in the body are dropped;
			// try-with-resources closes the reader and the stream beneath it.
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
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}

		return strResponse;
	}

	@Override
	protected void onPostExecute(String strResponse) {
		try {
			// For example, a body of "{}" is passed through as is, while null from a failed
			// request becomes "".
			if(strResponse != null && !strResponse.equals("")) {
				m_objMethodCallback.execute(new Object[] {strResponse, m_strMethodCallback });
			} else {
				m_objMethodCallback.execute(new Object[] { "", m_strMethodCallback });
			}

		} catch (Exception npe) {
			npe.printStackTrace();
		}
	}
}
