package app.tls

import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory

/**
 * Platform2 receives only sslSocketClass out of the three classes passed here.
 */
class ReflectivePlatform(
    sslSocketClass: Class<in SSLSocket>,
    sslSocketFactoryClass: Class<in SSLSocketFactory>,
    paramClass: Class<*>
) : Platform2(
    sslSocketClass
) {

    companion object
}
