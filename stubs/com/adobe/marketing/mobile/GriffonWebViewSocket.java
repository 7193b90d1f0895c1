// Stand-in for the Adobe Griffon SDK's web socket: there is no Griffon service on this machine, so a connect ends closed, as an unreachable socket does (close code 1006).
package com.adobe.marketing.mobile;

import android.content.Context;

class GriffonWebViewSocket {
    enum SocketReadyState { CONNECTING, OPEN, CLOSING, CLOSED, UNKNOWN }

    private static final int ABNORMAL_CLOSE = 1006;

    private final GriffonWebViewSocketHandler handler;
    private SocketReadyState state = SocketReadyState.UNKNOWN;
    private String connectionURL;

    GriffonWebViewSocket(Context context, GriffonWebViewSocketHandler handler) {
        this.handler = handler;
    }

    void connect(String url) {
        connectionURL = url;
        setState(SocketReadyState.CONNECTING);
        setState(SocketReadyState.CLOSED);
        handler.onSocketDisconnected(this, "Griffon service not reachable", ABNORMAL_CLOSE);
    }

    void disconnect() {
        setState(SocketReadyState.CLOSED);
    }

    /** Nothing is sent while the socket is not open, and it never opens here. */
    void sendData(byte[] data) {
    }

    String getConnectionURL() {
        return connectionURL;
    }

    synchronized SocketReadyState getState() {
        return state;
    }

    private void setState(SocketReadyState newState) {
        synchronized (this) {
            state = newState;
        }
        handler.onSocketStateChange(this, newState);
    }
}
