package com.android.sentinel.signalrwebconnectors;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

/**
 * Opens the hub connection that SentinelConnectorMain.Connect asks for. The script callback is
 * already in IHubConnection.m_objCallback; the intent carries the hub's url, proxy name, token and
 * the member id that the connected callback reports.
 */
public class SignalRService extends Service {
    private static final String LOG_TAG = "SignalRService";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            Log.i(LOG_TAG, "initConnection from onStartCommand");
            new HubConnectionFactory().initConnection(intent.getStringExtra("url"), intent.getStringExtra("Token"),
                    intent.getStringExtra("HubProxy"), intent.getStringExtra("MethodCallback"));
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
