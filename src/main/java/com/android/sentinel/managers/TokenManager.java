/*
 * Runs an OAuthManager connection on a background thread. On the UI thread, a non-empty result
 * goes to SignalRManager, which dispatches it by the method name given at construction.
 */
package com.android.sentinel.managers;

import android.os.AsyncTask;

import com.solvavo.vm.Function;

public class TokenManager extends AsyncTask<String, Void, String>
{
    String         m_strMethodCallback;
    Function       m_objCallback;

    public TokenManager(String methodCallback, Function m_objCallback, boolean isPost)
    {
        this.m_strMethodCallback = methodCallback;
        this.m_objCallback = m_objCallback;
    }

    @Override
    protected String doInBackground(String... params)
    {
        // params must hold at least eleven strings, passed by position as indexes 0 through 10,
        // and fewer throw ArrayIndexOutOfBoundsException.
        OAuthManager objAuthenticationManager = new OAuthManager();
        return objAuthenticationManager.establishConnection(params[0], params[1], params[2],
                params[3], params[4], params[5], params[6], params[7], params[8], params[9], params[10], m_objCallback);
    }

    @Override
    protected void onPostExecute(String result)
    {
        // A null or empty result skips SignalRManager entirely, so the callback never fires for
        // it.
        if ((result != null) && !result.equals(""))
        {
            SignalRManager objSignalRManager = new SignalRManager();
            objSignalRManager.returnResponse(result, m_strMethodCallback, m_objCallback);
        }

    }
}
