/*
 * Builds a SignalR hub connection from a hub URL, token and hub name, installs process-wide TLS
 * trust, and reports connection status to the shared callback. initConnection tears down any
 * existing connection, creates a new one whose logger passes every library message to
 * Parser.validateString, creates the hub proxy, then calls startConnection, which registers the
 * connected and closed handlers before starting a WebsocketTransport. The connection, proxy and
 * callback are static fields of IHubConnection, so all instances share them. Status is sent as a
 * two-element array: true plus m_strMethodCallback on connect, or "NOT CONNECTED" twice on close.
 */
package com.android.sentinel.signalrwebconnectors;

import android.util.Log;

import com.android.kony.connectors.MainActivityConnection;
import com.android.sentinel.utilities.Constants;
import com.android.sentinel.utilities.Parser;
import com.solvavo.android.KonyMain;

import com.github.signalr4j.client.LogLevel;
import com.github.signalr4j.client.Logger;
import com.github.signalr4j.client.hubs.HubConnection;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class HubConnectionFactory extends IHubConnection{
    private static final String LOG_TAG = "HubConnectionFactory" ;

    /**
     * Sent back as the second element of the connected status; each initConnection call overwrites
     * it.
     */
    private String m_strMethodCallback;

    public void initConnection(String strHubUrl, String strToken, String strHubName, String strMethodCallback)
    {
        m_strMethodCallback = strMethodCallback;
        // The token travels as the Bearertoken query parameter, and "/signalr" is appended to the
        // hub URL, so a base of "base" becomes "base/signalr".
        String strQueryString = "Bearertoken=" + strToken;
        String strURL = strHubUrl +"/signalr";

        // A connection that still exists is stopped, disconnected and cleared first; a new
        // connection is then built.
        if(m_objHubConnection != null) {
            // Teardown exceptions are swallowed so a failing old connection cannot block the new
            // one; the field is overwritten just below in any case.
            try {
                m_objHubConnection.stop();
                m_objHubConnection.disconnect();
                m_objHubConnection = null;
            } catch (Exception ex) {
            }
        }
        // Each library log message goes to Parser.validateString together with the shared
        // callback.
        m_objHubConnection = new HubConnection(strURL, strQueryString, false, new Logger() {
            @Override
            public void log(String strMsg, LogLevel objLogLevel) {
                Parser.validateString(strMsg,m_objCallback);
            }
        });
        m_objHubProxy = m_objHubConnection.createHubProxy(strHubName);
        // startConnection reads the static field, so it must run after the connection and proxy
        // are assigned.
        startConnection();
        KonyMain.addActivityLifeCycleListener(new MainActivityConnection());


    }
    /**
     * The field stays set, so a later startConnection can restart the same connection.
     */
    public void stopConnection() {
        if (m_objHubConnection != null) {
            m_objHubConnection.stop();
        }


    }
    public void startConnection() {
        if (m_objHubConnection != null) {

            // The trust context is rebuilt and reinstalled on every start.
            initTrustedCertificates();

            // A connection built by initConnection always has a logger, so this check only skips
            // connections without one.
            if (m_objHubConnection.getLogger() != null) {

                WebsocketTransport objWebsocketTransport = new WebsocketTransport(m_objHubConnection.getLogger(), m_objCallback);

                // Handlers are registered before start(), which connects in the background.
                initCallbacks();
                m_objHubConnection.start(objWebsocketTransport);

            }
        }
    }
    private void initCallbacks(){
        setConnectedCallback();
        setDisconnectedCallback();
    }

    /**
     * Replaces the default socket factory for every HttpsURLConnection in the process; on failure
     * it logs and the previous default stays.
     */
    private static void initTrustedCertificates() {
        try {
            HttpsURLConnection.setDefaultSSLSocketFactory(getTrustedContext().getSocketFactory());
        } catch (GeneralSecurityException ex) {
            Log.e(LOG_TAG, "Unable to initialise certificate validation", ex);
        }
    }

    /**
     * The TLS context behind initTrustedCertificates, also used by SentinelHttpClient.
     */
    static SSLContext getTrustedContext() throws GeneralSecurityException {
        // Passing null initialises the factory with the platform's default trust store.
        final X509TrustManager objDefaultTrust = getX509TrustManager(null);
        X509TrustManager objStoreTrust = null;
        KeyStore objKeyStore = new SSLValidationUtil().getKeyStore();
        try {
            // A key store that was never loaded makes size() throw KeyStoreException, caught
            // below; a null, empty or unloaded store leaves objAppTrust null, so only default
            // trust applies.
            if (objKeyStore != null && objKeyStore.size() > 0) {
                objStoreTrust = getX509TrustManager(objKeyStore);
            }
        } catch (KeyStoreException ex) {
            Log.e(LOG_TAG, "Certificate store not available", ex);
        }
        final X509TrustManager objAppTrust = objStoreTrust;
        X509TrustManager objTrust = new X509TrustManager() {
            @Override
            public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                objDefaultTrust.checkClientTrusted(chain, authType);
            }

            @Override
            public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                // The server chain is checked against default trust first; only after it is
                // rejected is the app store tried, and that store's exception then propagates.
                try {
                    objDefaultTrust.checkServerTrusted(chain, authType);
                } catch (CertificateException ex) {
                    if (objAppTrust == null) {
                        throw ex;
                    }
                    objAppTrust.checkServerTrusted(chain, authType);
                }
            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                // Only default-trust issuers are advertised, not those from the app store.
                return objDefaultTrust.getAcceptedIssuers();
            }
        };
        SSLContext objContext = SSLContext.getInstance("TLS");
        // Null key managers and a null random source let the installed providers supply defaults.
        objContext.init(null, new TrustManager[]{objTrust}, null);
        return objContext;
    }

    private static X509TrustManager getX509TrustManager(KeyStore objKeyStore) throws GeneralSecurityException {
        TrustManagerFactory objFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        objFactory.init(objKeyStore);
        // Returns the first X509TrustManager the factory offers, or throws KeyStoreException when
        // there is none.
        for (TrustManager objManager : objFactory.getTrustManagers()) {
            if (objManager instanceof X509TrustManager) {
                return (X509TrustManager) objManager;
            }
        }
        throw new KeyStoreException("No X509TrustManager available");
    }
    public void setDisconnectedCallback()
    {
        // While Constants.ISSERVERNOTCONNECTED is true no closed handler is registered, so a close
        // is not reported.
        if(!Constants.ISSERVERNOTCONNECTED){
            m_objHubConnection.closed(new Runnable() {
                @Override
                public void run() {
                    sendStatusToKony("NOT CONNECTED", "NOT CONNECTED");
                }

            });
        }
    }

    public void setSlowConnectionCallback()
    {
        if (m_objHubConnection != null) {
            // On connect it reports true plus the method callback; with no connection it reports
            // true plus an explanatory message immediately.
            m_objHubConnection.connected(() -> sendStatusToKony(true, m_strMethodCallback));
        } else{
            sendStatusToKony(true, "HubConnection is Null");
        }
    }

    /**
     * Reports NOT CONNECTED, stops the connection without reporting its close again and clears
     * the shared field.
     */
    public void DisconnectSession(){
        sendStatusToKony("NOT CONNECTED", "NOT CONNECTED");
        if (m_objHubConnection != null) {
            m_objHubConnection.closed(null);
            m_objHubConnection.stop();
        }
        // Clearing the shared static field makes stopConnection and startConnection no-ops for
        // every instance until initConnection runs again.
        m_objHubConnection = null;
    }

    public void setConnectedCallback()
    {
        // This is logged when the handler is registered, not when the connection completes.
        Log.i(LOG_TAG,"m_objHubConnection is Connected"+m_strMethodCallback);
        // Assumes a live connection; startConnection calls this only after its null check.
        m_objHubConnection.connected(new Runnable() {
            @Override
            public void run() {
                sendStatusToKony(true,m_strMethodCallback);
            }

        });
    }

    private void sendStatusToKony(boolean bStatus, String strCode) {
        // Exceptions thrown by the callback are printed and dropped, so they never reach the
        // library's caller.
        try {
            m_objCallback.execute(new Object[]{bStatus, strCode});
        } catch ( Exception e ) {
            e.printStackTrace();
        }
    }

    private void sendStatusToKony(String strStatus, String strCode) {
        try {
            m_objCallback.execute(new Object[]{strStatus, strCode});
        } catch ( Exception e ) {
            e.printStackTrace();
        }
    }

}
