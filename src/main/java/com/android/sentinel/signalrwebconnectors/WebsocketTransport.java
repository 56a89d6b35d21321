package com.android.sentinel.signalrwebconnectors;

import com.solvavo.vm.Function;

import com.github.signalr4j.client.ConnectionBase;
import com.github.signalr4j.client.LogLevel;
import com.github.signalr4j.client.Logger;
import com.github.signalr4j.client.SignalRFuture;
import com.github.signalr4j.client.UpdateableCancellableFuture;
import com.github.signalr4j.client.transport.ConnectionType;
import com.github.signalr4j.client.transport.DataResultCallback;
import com.github.signalr4j.client.transport.HttpClientTransport;
import com.github.signalr4j.client.transport.TransportHelper;

import java.io.IOException;
import java.net.URI;

import javax.net.ssl.HttpsURLConnection;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_6455;
import org.java_websocket.handshake.ServerHandshake;

/**
 * The hub connection's transport over WebSockets: negotiation and abort go over HTTP as in
 * HttpClientTransport, the connection and its messages over the socket. Its log text goes to the
 * logger it is built with, which hands it to Parser.validateString with the script callback. The connection's closed handler stays the one
 * HubConnectionFactory sets, and wss sockets come from the default HTTPS socket factory that
 * HubConnectionFactory installs.
 */
public class WebsocketTransport extends HttpClientTransport {

    private WebSocketClient m_objSocket;

    /**
     * objCallback is the script callback that objLogger reports to.
     */
    public WebsocketTransport(Logger objLogger, Function objCallback) {
        super(objLogger);
    }

    @Override
    public String getName() {
        return "webSockets";
    }

    @Override
    public boolean supportKeepAlive() {
        return true;
    }

    @Override
    public SignalRFuture<Void> start(final ConnectionBase connection, ConnectionType connectionType, final DataResultCallback callback) {
        closeSocket();
        final UpdateableCancellableFuture<Void> objFuture = new UpdateableCancellableFuture<Void>(null);
        String strUrl = connection.getUrl().replaceFirst("^http", "ws")
                + (connectionType == ConnectionType.InitialConnection ? "connect" : "reconnect")
                + TransportHelper.getReceiveQueryString(this, connection);
        try {
            m_objSocket = new WebSocketClient(new URI(strUrl), new Draft_6455(), connection.getHeaders(), CONNECTION_TIMEOUT_MS) {
                @Override
                public void onOpen(ServerHandshake objHandshake) {
                    log("Connected", LogLevel.Information);
                    objFuture.setResult(null);
                }

                @Override
                public void onMessage(String strMessage) {
                    callback.onData(strMessage);
                }

                @Override
                public void onError(Exception ex) {
                    log(ex);
                    if (!objFuture.isDone()) {
                        objFuture.triggerError(ex);
                    }
                }

                @Override
                public void onClose(int code, String reason, boolean remote) {
                    // A socket this transport closed itself, or one that never opened, is not reported.
                    if (m_objSocket == this && objFuture.isDone() && !objFuture.errorWasTriggered()) {
                        connection.onError(new IOException("WebSocket closed: " + code + " " + reason), true);
                    } else if (!objFuture.isDone()) {
                        objFuture.triggerError(new IOException("WebSocket closed: " + code + " " + reason));
                    }
                }
            };
            if (strUrl.startsWith("wss")) {
                m_objSocket.setSocket(HttpsURLConnection.getDefaultSSLSocketFactory().createSocket());
            }
            m_objSocket.connect();
        } catch (Exception ex) {
            objFuture.triggerError(ex);
        }
        return objFuture;
    }

    @Override
    public SignalRFuture<Void> send(ConnectionBase connection, String data, DataResultCallback callback) {
        SignalRFuture<Void> objFuture = new SignalRFuture<Void>();
        try {
            m_objSocket.send(data);
            objFuture.setResult(null);
        } catch (Exception ex) {
            objFuture.triggerError(ex);
        }
        return objFuture;
    }

    @Override
    public SignalRFuture<Void> abort(ConnectionBase connection) {
        closeSocket();
        return super.abort(connection);
    }

    private void closeSocket() {
        WebSocketClient objSocket = m_objSocket;
        m_objSocket = null;
        if (objSocket != null) {
            objSocket.close();
        }
    }
}
