/*
 * Posts to a URL with only a token on a background thread. It then gives the response text, with
 * quotes removed, and the method name to a callback. Nothing is reported when no response comes
 * back.
 */
package com.android.sentinel.managers;

import android.os.AsyncTask;

import com.solvavo.vm.Function;

import org.apache.http.HttpResponse;

public class ValidateOTP extends AsyncTask<Void, Void, HttpResponse>
{
    private String LOG_TAG    = "ValidateOTP";
    SentinelNetworkManager objNetworkManager;
    String                 m_strURL;
    String                 m_strToken;
    String                 m_strMethodCallback;
    Function               m_objCallback;

    public ValidateOTP(String strURL, String strToken, String methodCallback, Function callback)
    {
        m_strURL = strURL;
        m_strToken = strToken;
        m_strMethodCallback = methodCallback;
        m_objCallback = callback;

        objNetworkManager = new SentinelNetworkManager();
    }

    protected HttpResponse doInBackground(Void... arg0)
    {
        // Only the URL and token are supplied, and both other arguments are null.
        return objNetworkManager.ExecutePostRequest(m_strURL, null, null, m_strToken);
    }

    @Override
    protected void onPostExecute(HttpResponse result)
    {
        // A null response means the callback is never invoked, so the caller gets no failure
        // signal.
        if (result != null)
        {
            // Every double quote is removed, not just outer ones, so a body of "OK" with quotes
            // becomes OK.
            String strResponse = objNetworkManager.processResponse(result).replaceAll("\"", "");
            try
            {
                m_objCallback.execute(new Object[]{strResponse, m_strMethodCallback});
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }
}
