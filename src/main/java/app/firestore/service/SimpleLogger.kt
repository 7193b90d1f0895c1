package app.firestore.service

import android.util.Log

/**
 * Debug log lines tagged with the calling class; the parts are joined by spaces.
 */
object SimpleLogger {

    fun log(tag: Class<*>, vararg parts: Any?) {
        Log.d(tag.simpleName, parts.joinToString(" "))
    }
}
