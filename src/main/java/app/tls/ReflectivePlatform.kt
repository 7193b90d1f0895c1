package app.tls

import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory
import okhttp3.internal.platform.android.AndroidSocketAdapter

/**
 * AndroidSocketAdapter receives only sslSocketClass out of the three classes passed here.
 */
class ReflectivePlatform(
    sslSocketClass: Class<in SSLSocket>,
    sslSocketFactoryClass: Class<in SSLSocketFactory>,
    paramClass: Class<*>
) : AndroidSocketAdapter(
    sslSocketClass
) {

    companion object
}
