/*
 * Sends a JSON body in a token-bearing PUT request on a worker thread and reports the outcome to a
 * callback on the UI thread. doInBackground reads the whole response body into a string and stores
 * the status in the statusCode field, which onPostExecute reads afterwards; AsyncTask runs the two
 * methods in that order. On a 200 the callback gets true and the callback name. Another status
 * gives the body text and the name, and a missing body gives "" and the name.
 */
package com.android.sentinel.managers;

import android.os.AsyncTask;

import com.solvavo.vm.Function;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;

public class NewThermostatRequest extends AsyncTask<Void,Void,String> {

	
	String m_strMethodCallback;
	Function m_objMethodCallback;
	SentinelNetworkManager m_objNetworkManager;
	String m_objHomeJsonValue;
	String m_objLocationJsonValue;
	String m_objSystemJsonValue;
	private String LOG_TAG = "NewThermostatRequest";
	String m_strUrl,m_token,m_objJson;
	/**
	 * Starts at 0 and changes only when a response with an entity is read; if none is read the
	 * result is null and onPostExecute does not consult it.
	 */
	int statusCode = 0;
	public NewThermostatRequest(String strUrl, String strToken, String strJson, String methodCallBack, Function objCallBack) {
		
		m_strUrl = strUrl;
		m_strMethodCallback = methodCallBack;
		m_objMethodCallback = objCallBack;
		m_token = strToken;
		m_objJson = strJson;
		m_objNetworkManager = new SentinelNetworkManager();
	}	
	
	/**
	 * Returns null when the PUT helper throws, and the failure is only printed.
	 */
	private HttpResponse addNewTstat() {
		HttpResponse responsePost = null;
		
		try {
			responsePost = m_objNetworkManager.ExecutePutRequest(m_strUrl, m_objJson, m_token);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		return responsePost;
	}

	@Override
	protected String doInBackground(Void... arg0) {
		String jsonStrResponseAsString = null;
		HttpResponse responsePost = addNewTstat();

		try {
			// A null response throws here, and the catch below turns it into a null result, which
			// onPostExecute reports as "".
			HttpEntity entity = responsePost.getEntity();
 			
			if (entity != null) {
				statusCode =responsePost.getStatusLine().getStatusCode();
				StringBuilder sb = new StringBuilder();
				InputStream inSt = entity.getContent();
				// readLine drops line breaks, so a body of "a\nb" is collected as "ab"; the reader
				// closes the stream when the block ends.
				try (BufferedReader reader=new BufferedReader(new InputStreamReader(inSt), 1024)) {
					String readLine="";
					while ((readLine = reader.readLine()) != null) 
					{
						sb.append(readLine);
					}
				}

				jsonStrResponseAsString = sb.toString();
				return jsonStrResponseAsString;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return jsonStrResponseAsString;
	}

	@Override
	protected void onPostExecute(String strResult) {
		if(strResult != null)
		{
			try {
				// A 200 sends the Boolean true, not the body, so the receiver must check the
				// payload's type before treating it as text.
				if(statusCode==200)
					m_objMethodCallback.execute(new Object[]{true,m_strMethodCallback});
				else
					m_objMethodCallback.execute(new Object[]{strResult,m_strMethodCallback});
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		else
		{

		    try {
                // The same callback name is used as on success, so an empty payload is what marks
                // this case.
                m_objMethodCallback.execute(new Object[]{"",m_strMethodCallback});
            } catch (Exception e) {
                e.printStackTrace();
            }

		}
	}

}
