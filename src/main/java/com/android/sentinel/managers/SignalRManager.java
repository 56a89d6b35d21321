/*
 * Routes a server response to the caller's callback by method name. Each of the four handled names
 * passes the response and the name to the callback. The LogOut case also sets the global
 * logged-out flag in Constants and calls stopConnection on a new HubConnectionFactory.
 * TokenManager and ValidateRegistration call returnResponse from their onPostExecute.
 */
package com.android.sentinel.managers;

import com.android.sentinel.signalrwebconnectors.HubConnectionFactory;
import com.android.sentinel.utilities.Constants;
import com.solvavo.vm.Function;

public class SignalRManager
{

    Function m_objCallback;
    public void returnResponse(String response  ,String methodCallback,Function callback)
    {
        m_objCallback = callback;
        try
        {

            // A null name makes the switch throw into the catch below, and an unlisted name
            // matches no case, so the callback is not run.
            switch (methodCallback) {
                case "Authentication":
                    m_objCallback.execute(new Object[]{response, methodCallback});
                    break;
                case "VALIDATE_OTP_REGISTRATION":
                    m_objCallback.execute(new Object[]{response, methodCallback});
                    break;
                case "RegisterNewUser":
                    m_objCallback.execute(new Object[]{response, methodCallback});
                    break;
                case "LogOut":
                    m_objCallback.execute(new Object[]{response, methodCallback});
                    // Set only when the callback returns normally; if it throws, the catch skips
                    // both the flag and the connection stop.
                    Constants.IS_LOGGEDOUT = true;
                    HubConnectionFactory objFactory = new HubConnectionFactory();
                    objFactory.stopConnection();
                    break;

            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
