/*
 * Posts a JSON body with a bearer token to a URL on a background thread through
 * SentinelNetworkManager, then reports back on the UI thread through a Function callback. The
 * callback gets a two-element array: either the response text or a fixed message, and either the
 * caller's method name on status 200 or "error" otherwise. The request and the reading of the
 * response share the one network manager made in the constructor.
 */
package com.android.sentinel.managers;

import android.os.AsyncTask;

import com.solvavo.vm.Function;

import org.apache.http.HttpResponse;

public class PostDealerContactInfo  extends
        AsyncTask<Void, Void, HttpResponse> {

    private String LOG_TAG = "PostDealerContactInfo";
    String m_strURL;
    String m_strToken;
    String m_jsonobj;
    String m_strMethodCallback;

    Function m_objCallback;
    SentinelNetworkManager objNetworkManager;

    public PostDealerContactInfo(String strURL, String strToken,
                                 String jsonobj, String strMethodCallback, Function callback) {
        m_strURL = strURL;
        m_strToken = strToken;
        m_jsonobj = jsonobj;
        m_strMethodCallback = strMethodCallback;
        m_objCallback = callback;
        objNetworkManager = new SentinelNetworkManager();
    }

    /**
     * This method posts the dealer contact information to the service.
     *
     */
    @Override
    protected HttpResponse doInBackground(Void... voids) {
        // Passes null form pairs, so the body is the JSON string alone. The token goes out as a
        // "bearer" Authorization header when it is non-null, and a failed request yields null.
        return objNetworkManager.ExecutePostRequest(m_strURL, null, m_jsonobj, m_strToken);
    }

    @Override
    protected void onPostExecute(HttpResponse response) {
        if (response != null) {
            int statusCode = response.getStatusLine().getStatusCode();
            // The body is read before branching, so error responses also pass their text to the
            // callback.
            String resp = objNetworkManager.processResponse(response);
            if(statusCode == 200) {
                try {
                    m_objCallback.execute(new Object[] { resp, m_strMethodCallback });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    m_objCallback.execute(new Object[] { resp, "error" });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            try {
                m_objCallback.execute(new Object[] { "Oops, we experienced a server error please try again later.", "error" });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

}
