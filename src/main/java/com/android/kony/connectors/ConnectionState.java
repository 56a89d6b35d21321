package com.android.kony.connectors;

import com.github.signalr4j.client.hubs.HubConnection;

/**
 * A class ConnectionState holds a hub connection to the signal service server
 *
 */
public class ConnectionState
{
    /**
     * This holds the connection passed to the constructor; nothing here opens or closes it.
     */
    HubConnection   objConnection;

    public ConnectionState(HubConnection objConnection) {
        this.objConnection = objConnection;
    }
}
