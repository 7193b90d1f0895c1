/*
 * Adapts BouncyCastle JSSE sockets to OkHttp's SocketAdapter for ALPN: it writes the offered
 * protocol names into the socket's parameters and reads back the negotiated one. The companion
 * factory lets DelegatingSocketAdapter create an instance only once a BouncyCastle socket is seen
 * and the platform is supported.
 */
package app.tls

import app.tls.DelegatingSocketAdapter.SocketAdapterFactory
import javax.net.ssl.SSLSocket
import okhttp3.Protocol
import okhttp3.internal.platform.android.SocketAdapter
import okhttp3.internal.platform.BouncyCastlePlatform
import okhttp3.internal.platform.Platform
import org.bouncycastle.jsse.BCSSLSocket

internal class BouncyCastleSocketAdapter : SocketAdapter {
    override fun isSupported(): Boolean = BouncyCastlePlatform.isSupported

    override fun matchesSocket(sslSocket: SSLSocket): Boolean =
        sslSocket is BCSSLSocket

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        // The cast relies on the caller having checked matchesSocket, and an empty negotiated
        // protocol is reported as null, meaning none was selected.
        val applicationProtocol = (sslSocket as BCSSLSocket).applicationProtocol
        return if (applicationProtocol.isNullOrEmpty()) null else applicationProtocol
    }

    override fun configureTlsExtensions(
        sslSocket: SSLSocket,
        hostname: String?,
        protocols: List<Protocol>
    ) {
        if (matchesSocket(sslSocket)) {
            val bcSocket = sslSocket as BCSSLSocket
            // The edited parameters are set back on the socket so the new ALPN list takes effect
            // there.
            val sslParameters = bcSocket.parameters
            sslParameters.applicationProtocols = Platform.alpnProtocolNames(protocols).toTypedArray()
            bcSocket.parameters = sslParameters
        }
    }

    companion object {
        val factory = object : SocketAdapterFactory {
            override fun matchesSocket(sslSocket: SSLSocket): Boolean =
                BouncyCastlePlatform.isSupported && sslSocket is BCSSLSocket

            override fun createSocketAdapter(sslSocket: SSLSocket) = BouncyCastleSocketAdapter()
        }
    }
}
