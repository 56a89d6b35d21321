/*
 * Holds the hub connection, hub proxy and status callback as public static fields, so every
 * subclass instance shares one set.
 */
package com.android.sentinel.signalrwebconnectors;

import com.solvavo.vm.Function;

import com.github.signalr4j.client.hubs.HubConnection;
import com.github.signalr4j.client.hubs.HubProxy;

public abstract class IHubConnection
{
    public static HubConnection m_objHubConnection = null;
    public static HubProxy m_objHubProxy = null;
    public static Function m_objCallback = null;

}
