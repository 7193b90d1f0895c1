/*
 * Wraps three reflected methods. openWith calls a static open method and passes the closer string
 * to closeWith on the result, and closeQuietly calls close on that result. On any failure they
 * return null or false.
 */
package app.tls

import java.lang.reflect.Method

internal class ReflectiveCloser(
    private val openMethod: Method?,
    private val closeWithMethod: Method?,
    private val closeMethod: Method?
) {
    fun openWith(closer: String): Any? = if (openMethod != null) {
        try {
            val opened = openMethod.invoke(null)
            closeWithMethod!!.invoke(opened, closer)
            opened
        } catch (_ : Exception) {
            null
        }
    } else {
        null
    }

    fun closeQuietly(opened: Any?): Boolean = opened != null && try {
        closeMethod!!.invoke(opened)
        true
    } catch (_ : Exception) {
        false
    }

}
