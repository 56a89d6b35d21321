/*
 * Builds and sends HTTP POST, PUT, GET and DELETE requests with Apache HttpClient, and turns a
 * response body into a string. Each request method uses SentinelHttpClient's client when the URL
 * contains "https" and a DefaultHttpClient otherwise. Each one adds an X-Correlation-Id header
 * from getCorrelationId and returns the HttpResponse, or null when anything throws, so callers
 * check for null instead of catching. Callers typically pass a request's result to
 * processResponse. The methods keep no state between calls.
 */
package com.android.sentinel.managers;

import android.provider.Settings;

import com.android.sentinel.signalrwebconnectors.SentinelHttpClient;
import com.solvavo.android.KonyMain;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Date;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;

public class SentinelNetworkManager {

	private String LOG_TAG = "SentinelNetworkManager";

	/**
	 * Sends a POST whose body is either form pairs or a JSON string; when both are given, the JSON
	 * entity replaces the form one. A non-null token goes out as "bearer " plus the token.
	 */
	public HttpResponse ExecutePostRequest(String strURL, List<NameValuePair> nameValuePairs, String json, String token) {

		HttpResponse response = null;

		try {
			HttpClient client;
			// This is a substring test, so any URL with "https" anywhere in it takes this branch;
			// a null URL throws here, and the method returns null.
			if(strURL.contains("https")) {
				SentinelHttpClient sentinelHttpClient = new SentinelHttpClient();
				client = sentinelHttpClient.getHttpClient();
			} else {
				client = new DefaultHttpClient();
			}
			
			HttpPost httppost = new HttpPost(strURL);
			if (nameValuePairs != null) {
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			}
			if (json != null) {
				StringEntity se = new StringEntity(json);
				httppost.setEntity(se);
				httppost.setHeader("Content-type", "application/json");
				// The UTF-8 entity set last is the one sent, together with the JSON content type.
				StringEntity strEntity = new StringEntity( json, "UTF-8");
				httppost.setEntity(strEntity);
			}
			if (token != null) {
				httppost.addHeader("Authorization", "bearer " + token);
			} 

			String correlationId = this.getCorrelationId();
			httppost.addHeader("X-Correlation-Id", correlationId);

			// When no client was obtained, no request is sent and null is returned.
			if(client != null) {
				response = client.execute(httppost);
			}
		}

		catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

	/**
	 * Reads the entity line by line and joins the lines with no separator, so a body of "a\nb"
	 * becomes "ab". Returns null when the entity is missing or reading throws; a null response
	 * also ends in null through the caught exception.
	 */
	public String processResponse(HttpResponse response)
	{
		String strResponse = null;
		InputStream in = null;
		try {
			HttpEntity entity = response.getEntity();
			
			if (entity != null)
			{
				in = entity.getContent();
				StringBuilder builder = new StringBuilder();
				try (BufferedReader reader = new BufferedReader(new InputStreamReader(in), 1024)) {
					String line = null;
					while ((line = reader.readLine()) != null) {
						builder.append(line);
					}
				}

				strResponse = builder.toString();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return strResponse;
	}

	/**
	 * Unlike the POST, this sends the token as the raw Authorization value with no "bearer "
	 * prefix, and only when json is non-null. With null json, the PUT has no body, no
	 * Authorization header and no content type.
	 */
	public HttpResponse ExecutePutRequest(String url, String json, String token) {
		HttpResponse response = null;
		try {
			HttpClient client;
			if(url.contains("https")) {
				SentinelHttpClient sentinelHttpClient = new SentinelHttpClient();
				client = sentinelHttpClient.getHttpClient();
			} else {
				client = new DefaultHttpClient();
			}
			
			HttpPut putRequest = new HttpPut(url);
			if (json != null) {
				StringEntity input = new StringEntity(json);
				putRequest.setEntity(input);
				putRequest.addHeader("Authorization", token);
				putRequest.addHeader("content-type", "application/json");
				StringEntity strEntity = new StringEntity( json, "UTF-8");
				putRequest.setEntity(strEntity);
			}

			String correlationId = this.getCorrelationId();
			putRequest.addHeader("X-Correlation-Id", correlationId);

			if(client != null) {
				response = client.execute(putRequest);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;

	}

	/**
	 * Sends a body-less PUT with the raw token as the Authorization value and a JSON content type.
	 */
	public HttpResponse ExecutePutRequest(String url, String token) {
		HttpResponse response = null;
		try {
			HttpClient client;
			if(url.contains("https")) {
				SentinelHttpClient sentinelHttpClient = new SentinelHttpClient();
				client = sentinelHttpClient.getHttpClient();
			} else {
				client = new DefaultHttpClient();
			}
			
			HttpPut putRequest = new HttpPut(url);
			putRequest.addHeader("Authorization", token);
			putRequest.addHeader("content-type", "application/json");

			String correlationId = this.getCorrelationId();
			putRequest.addHeader("X-Correlation-Id", correlationId);

			if(client != null) {
				response = client.execute(putRequest);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;

	}

	/**
	 * Adds Authorization and a content header only when the token is non-null; without a token,
	 * the GET carries only the correlation id.
	 */
	public HttpResponse ExecuteGETRequest(String url, String token) {
		HttpResponse response = null;
		try {
			HttpClient client;
			if(url.contains("https")) {
				SentinelHttpClient sentinelHttpClient = new SentinelHttpClient();
				client = sentinelHttpClient.getHttpClient();
			} else {
				client = new DefaultHttpClient();
			}
			
			HttpGet httpget = new HttpGet(url);
			if (token != null) {
				httpget.addHeader("Authorization", token);

				// A savings report download gets a PDF content type instead of the JSON Accept
				// header.
				if(url.contains("/savingsreport/download")) {
					httpget.addHeader("content-type", "application/pdf");
				} else {
					httpget.addHeader("Accept","application/json");
				}
			} 

			String correlationId = this.getCorrelationId();
			httpget.addHeader("X-Correlation-Id", correlationId);

			if(client != null) {
				response = client.execute(httpget);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return response;

	}
	
	/**
	 * Joins the device's Settings.Secure.ANDROID_ID with the current time in milliseconds; for
	 * example, id "abc" at time 123 gives "abc123". Any exception leaves the result empty.
	 */
	public String getCorrelationId() {
		String correlationId = "";

		try {
			Long tsLong = new Date().getTime();
			
			// Without an activity context no device id is available, so the id stays empty
			if (KonyMain.getActivityContext() != null) {
				correlationId = Settings.Secure.getString(KonyMain.getActivityContext().getContentResolver(),
						Settings.Secure.ANDROID_ID) + tsLong;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return correlationId;
	}


	/**
	 * Sends a DELETE with a "bearer " token when the token is non-null, plus a JSON content type;
	 * setHeader replaces any earlier Content-type.
	 */
	public HttpResponse ExecuteDeleteRequest(String url, String token) {

		HttpResponse response = null;

		try {
			HttpClient client;
			if(url.contains("https")) {
				SentinelHttpClient sentinelHttpClient = new SentinelHttpClient();
				client = sentinelHttpClient.getHttpClient();
			} else {
				client = new DefaultHttpClient();
			}
			
			HttpDelete httpDelete = new HttpDelete(url);
			if (token != null) {
				httpDelete.addHeader("Authorization", "bearer " + token);
			} 

			httpDelete.setHeader("Content-type", "application/json");
			
			String correlationId = this.getCorrelationId();
			httpDelete.addHeader("X-Correlation-Id", correlationId);

			if(client != null) {
				response = client.execute(httpDelete);
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}

		return response;
	}
}
