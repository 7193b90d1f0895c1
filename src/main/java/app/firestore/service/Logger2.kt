package app.firestore.service

import android.util.Log

/**
 * Log lines tagged with the calling class: log and d at debug level, e at error level.
 */
object Logger2 {

    fun log(tag: Class<*>, vararg parts: Any?) {
        Log.d(tag.simpleName, parts.joinToString(" "))
    }

    fun d(tag: Class<*>, message: String) {
        Log.d(tag.simpleName, message)
    }

    fun e(tag: Class<*>, message: String) {
        Log.e(tag.simpleName, message)
    }
}
