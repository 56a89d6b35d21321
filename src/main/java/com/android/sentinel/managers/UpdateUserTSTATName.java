/*
 * Sends a PUT with a JSON string and a token through SentinelNetworkManager on a background thread
 * and reads the response body. On the UI thread it reports the outcome to a callback.
 * doInBackground records the HTTP status in statusCode, and onPostExecute reads it to choose what
 * to pass back. Every callback call gets a two-element array whose second item is the method name.
 */
package com.android.sentinel.managers;

import android.os.AsyncTask;

import com.solvavo.vm.Function;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;

public class UpdateUserTSTATName extends AsyncTask<Void, Void, String>
{
    private String LOG_TAG    = "UpdateUserTSTATName";
    SentinelNetworkManager objNetworkManager;
    String                 m_strURL;
    String                 m_strToken;
    String                 m_jsonobj;
    String                 m_strMethodCallback;
    Function               m_objCallback;
    /**
     * Stays 0 unless a response with an entity arrives, so a failed request is never taken for a
     * 200.
     */
    int statusCode = 0;

    public UpdateUserTSTATName(String strURL, String strToken, String jsonobj, String methodCallback, Function callback)
    {
        m_strURL = strURL;
        m_strToken = strToken;
        m_jsonobj = jsonobj;
        m_strMethodCallback = methodCallback;
        m_objCallback = callback;

        objNetworkManager = new SentinelNetworkManager();
    }

    /**
     * Returns null when the request throws, and doInBackground must allow for that.
     */
    public HttpResponse updateTstatName()
    {
        HttpResponse httpResponse = null;

        try
        {
            httpResponse = objNetworkManager.ExecutePutRequest(m_strURL, m_jsonobj, m_strToken);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return httpResponse;
    }

    protected String doInBackground(Void... arg0)
    {
        HttpResponse httpResponse = updateTstatName();

        String result = null;

        try
        {
            // A null response makes this throw. The catch leaves result null, which onPostExecute
            // reports as an empty string.
            HttpEntity entity = httpResponse.getEntity();
            if(entity != null)
            {
                // Read only when an entity exists, so a response without a body leaves the code at
                // 0.
                statusCode = httpResponse.getStatusLine().getStatusCode();

                StringBuilder sb = new StringBuilder();
                // readLine strips line breaks, so a multi-line body becomes one line.
                // Try-with-resources closes the stream even if reading fails.
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(entity.getContent()), 1024)) {
                    String line = null;

                    while ((line = reader.readLine()) != null)
                    {
                        sb.append(line);
                    }
                }

                result = sb.toString();
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }


        return result;
    }

    @Override
    protected void onPostExecute(String result)
    {
        try
        {
            // There are three outcomes. Status 200 sends Boolean true. Any other status sends the
            // body text, so a 400 with body err sends err. No body at all sends an empty string.
            if (result != null)
            {
                if(statusCode == 200)
                {
                    m_objCallback.execute(new Object[]{true, m_strMethodCallback});
                }
                else
                {
                    m_objCallback.execute(new Object[]{result, m_strMethodCallback});
                }
            }
            else
            {
                m_objCallback.execute(new Object[]{"", m_strMethodCallback});
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
