/*
 * Changes an account password on a background thread using one of two service calls, chosen by
 * whether an access token was given, then reports to a Function callback on the UI thread. Without
 * a token, the user name and new password are URI-encoded into the path of a body-less POST. With
 * a token, a JSON body of email, old password and new password is sent by PUT to a per-user path,
 * with the token as the Authorization value.
 */
package com.android.sentinel.managers;

import android.net.Uri;
import android.os.AsyncTask;

import com.solvavo.vm.Function;

import org.apache.http.HttpResponse;
import org.json.JSONObject;

public class ResetPassword extends
AsyncTask<Void, Void, HttpResponse> {

	SentinelNetworkManager m_objNetWorkManager;

	Function m_objCallback;

	String m_strURL;

	String m_strUserName;

	String m_strNewPassword;
	
	String m_strOldPassword;
	
	String m_strAccessToken;


	public ResetPassword(String strURL, String strUserName,
			String strNewPassword, String strOldPassword, String strAccessToken, Function callback) {
		this.m_strURL = strURL;
		this.m_strUserName = strUserName;
		this.m_strNewPassword = strNewPassword;
		this.m_strOldPassword = strOldPassword;
		this.m_strAccessToken = strAccessToken;
		this.m_objCallback = callback;

		m_objNetWorkManager = new SentinelNetworkManager();
	}

	/**
	 * This method makes a service call to change the user account
	 * password.
	 */
	

	public HttpResponse SavePassword() {
		HttpResponse response = null;
		try {
			
			if(m_strAccessToken == null || m_strAccessToken.equals("")) {
				// For example, base B with user "a b" and password "x/y" gives
				// "B/api/User/ChangePwd/a%20b/x%2Fy". The field is appended in place, so a second
				// call would append the path again.
				m_strURL = m_strURL + "/api/User/ChangePwd/" + Uri.encode(m_strUserName) + "/" + Uri.encode(m_strNewPassword);
				response = m_objNetWorkManager.ExecutePostRequest(m_strURL, null, null, null);
			} else {
				// In this branch the user name goes into the path without encoding, unlike in the
				// token-less branch.
				m_strURL = m_strURL + "/api/User/" + m_strUserName + "/changepassword";
				JSONObject jObj = new JSONObject();
				jObj.put("email", m_strUserName);
				jObj.put("oldpassword", m_strOldPassword);
				jObj.put("newpassword", m_strNewPassword);
				response = m_objNetWorkManager.ExecutePutRequest(m_strURL, jObj.toString(), m_strAccessToken);
			}
			

		} catch (Exception e) {
			e.printStackTrace();
		}

		return response;
	}

	@Override
	protected HttpResponse doInBackground(Void... params) {
		return SavePassword();
	}

	@Override
	protected void onPostExecute(HttpResponse response) {
		try {
			if (response != null) {
				int statusCode = response.getStatusLine().getStatusCode();

				String resp = m_objNetWorkManager.processResponse(response);

				if (statusCode == 200) {

					// A 200 reaches the callback only when a token was used; on success, the
					// token-less path calls nothing.
					if (m_strAccessToken != null && !m_strAccessToken.equals("")) {
						m_objCallback.execute(new Object[] { resp, "SaveForgotPassword" });
					}
						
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
