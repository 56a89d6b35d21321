/*
 * Reports hub connection status for a member ID over the connection shared through IHubConnection.
 * The ID is stored at construction and sent with true on connect, and "NOT CONNECTED" is sent
 * twice on close; callback errors are printed and dropped.
 */
package com.android.sentinel.signalrwebconnectors;

import com.android.kony.connectors.MainActivityConnection;
import com.solvavo.android.KonyMain;

public class SignalRTransport extends IHubConnection
{
    private static final String LOG_TAG = "SignalRTransport" ;
    /**
     * A separate field from HubConnectionFactory's, holding the member ID given to the
     * constructor.
     */
    String m_strMethodCallback;

    public SignalRTransport(String memberID)
    {
        m_strMethodCallback=memberID;
        // Each construction registers another lifecycle listener.
        KonyMain.addActivityLifeCycleListener(new MainActivityConnection());
    }
    private void initCallbacks()
    {
        setConnectedCallback();
        setDisconnectedCallback();
    }

    public void setDisconnectedCallback()
    {
        // The shared static connection must already exist, for example from
        // HubConnectionFactory.initConnection, or this call throws NullPointerException.
        m_objHubConnection.closed(new Runnable() {

            @Override
            public void run() {
                try {
                    m_objCallback.execute(new Object[]{"NOT CONNECTED", "NOT CONNECTED"});
                } catch ( Exception e ) {
                    e.printStackTrace();
                }

            }

        });
    }
    public void setConnectedCallback()
    {
        m_objHubConnection.connected(new Runnable() {

            @Override
            public void run() {

                try {
                    m_objCallback.execute(new Object[]{true, m_strMethodCallback});
                } catch ( Exception e ) {
                    e.printStackTrace();
                }
            }

        });
    }
}
