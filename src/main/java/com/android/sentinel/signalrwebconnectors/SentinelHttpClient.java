package com.android.sentinel.signalrwebconnectors;

import android.util.Log;

import java.security.GeneralSecurityException;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.HttpClients;

/**
 * The HttpClient for https URLs: it trusts what the hub connection trusts, the system's
 * authorities first and then the app's keystore.
 */
public class SentinelHttpClient {
    private static final String LOG_TAG = "SentinelHttpClient";

    public HttpClient getHttpClient() {
        try {
            return HttpClients.custom().setSSLContext(HubConnectionFactory.getTrustedContext()).build();
        } catch (GeneralSecurityException ex) {
            Log.e(LOG_TAG, "Unable to initialise certificate validation", ex);
            return HttpClients.createDefault();
        }
    }
}
