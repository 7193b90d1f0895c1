package app.tls

import javax.net.ssl.SSLSocket
import okhttp3.Protocol
import okhttp3.internal.platform.android.SocketAdapter

/**
 * A special SocketAdapter which lazily creates its delegate from the given factory
 * once a matching socket is seen.
 */
internal class DelegatingSocketAdapter(
    private val socketAdapterFactory: SocketAdapterFactory
) : SocketAdapter {

    /**
     * The delegate is created at most once, and only under findDelegate's lock.
     */
    private var delegate: SocketAdapter? = null

    @Synchronized
    private fun findDelegate(socket: SSLSocket): SocketAdapter? {
        // Once created, the delegate is reused for every later socket without checking the factory
        // again. Before that, a non-matching socket gets null.
        if (delegate == null && socketAdapterFactory.matchesSocket(socket)) {
            delegate = socketAdapterFactory.createSocketAdapter(socket)
        }
        return delegate
    }

    /**
     * Always true, because support is decided per socket through the factory.
     */
    override fun isSupported(): Boolean = true

    override fun matchesSocket(sslSocket: SSLSocket): Boolean =
        socketAdapterFactory.matchesSocket(sslSocket)

    /**
     * This is null while no delegate exists and the socket does not match.
     */
    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        return findDelegate(sslSocket)?.getSelectedProtocol(sslSocket)
    }

    override fun configureTlsExtensions(
        sslSocket: SSLSocket,
        hostname: String?,
        protocols: List<Protocol>
    ) {
        findDelegate(sslSocket)?.configureTlsExtensions(sslSocket, hostname, protocols)
    }

    /** Builds SocketAdapters for matching SSLSockets.  */
    interface SocketAdapterFactory {
        /** Returns true if the socket is supported by this adapter.  */
        fun matchesSocket(sslSocket: SSLSocket): Boolean

        /** Returns a new SocketAdapter for SSLSockets.  */
        fun createSocketAdapter(sslSocket: SSLSocket): SocketAdapter
    }
}
