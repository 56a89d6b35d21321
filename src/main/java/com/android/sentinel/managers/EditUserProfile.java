/*
 * Saves a user profile by sending a JSON string in an authorised PUT on a worker thread, then
 * reports to a script callback on the UI thread. doInBackground calls SaveUserProfile, reads the
 * whole body into a string and records the HTTP status in statusCode. onPostExecute then reads
 * statusCode to pick the success or the error callback. Status 200 with a body yields true and
 * "SaveUserProfile"; every other case passes text with "error" or with the success name.
 */
package com.android.sentinel.managers;

import android.os.AsyncTask;

import com.solvavo.vm.Function;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;

public class EditUserProfile extends AsyncTask<Void, Void, String> {

	private String LOG_TAG = "EditUserProfile";
	/**
	 * Written by doInBackground and read by onPostExecute, so the result step depends on it.
	 */
	int statusCode = 0;
	String m_strURL;
	String m_objJsonObject;
	String m_strToken;
	Function m_objFunction;

	SentinelNetworkManager m_objNetworkManager;

	public EditUserProfile(String p_strURL, String p_objJson,
			String p_strToken, Function p_objFunction) {
		m_strURL = p_strURL;
		m_objJsonObject = p_objJson;
		m_strToken = p_strToken;
		m_objFunction = p_objFunction;
		m_objNetworkManager = new SentinelNetworkManager();
	}

	/**
	 * Exceptions from the PUT are printed and turned into a null return, so callers must check for
	 * null.
	 */
	public HttpResponse SaveUserProfile() {

		HttpResponse response = null;
		try {
			response = m_objNetworkManager.ExecutePutRequest(m_strURL,
					m_objJsonObject, m_strToken);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return response;
	}

	@Override
	protected String doInBackground(Void... v) {
		HttpResponse response = SaveUserProfile();
		HttpEntity entity = null;
		String strResp = null;
		try {
			// With a null response this line throws; the catch below prints the exception, and the
			// method returns null.
			entity = response.getEntity();
			// statusCode stays 0 only when there is no response; without a body the result stays null.
			statusCode = response.getStatusLine().getStatusCode();
			if (entity != null) {
				StringBuilder builder = new StringBuilder();

				// Reads through a 1024-character buffer; readLine drops line breaks, so a body
				// "a\nb" becomes "ab". Try-with-resources closes the reader even when reading
				// fails.
				try (BufferedReader reader = new BufferedReader(
						new InputStreamReader(entity.getContent()), 1024)) {
					for (String line = null; (line = reader.readLine()) != null;) {
						builder.append(line);
					}
				}
				strResp = builder.toString();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return strResp;
	}

	@Override
	protected void onPostExecute(String result) {

		if (result != null) {
			try {
				if (statusCode == 200) {
					m_objFunction.execute(new Object[] { true, "SaveUserProfile" });
				} else {
					// Strips a fixed validation prefix from the error body; for example
					// "InputValidationException:Invalid input parameters: 1.Name required" becomes
					// "Name required".
					result = result
							.replace("InputValidationException:Invalid input parameters: 1.",
									"");
					m_objFunction
							.execute(new Object[] { result, "error" });
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		} else {
			try {
				// A null result (no response, no body or a read failure) is reported as an empty
				// string under the success name only after a success status, else as an error.
				m_objFunction.execute(new Object[] { "", statusCode / 100 == 2 ? "SaveUserProfile" : "error" });
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}
}
