// Stand-in for the Adobe Griffon SDK's socket callbacks.
package com.adobe.marketing.mobile;

interface GriffonWebViewSocketHandler {
    void onSocketConnected(GriffonWebViewSocket socket);

    void onSocketDataReceived(GriffonWebViewSocket socket, String data);

    void onSocketDisconnected(GriffonWebViewSocket socket, String reason, int closeCode);

    void onSocketStateChange(GriffonWebViewSocket socket, GriffonWebViewSocket.SocketReadyState state);
}
