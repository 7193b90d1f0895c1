package app.firestore.service

import android.util.Log

/**
 * Debug log lines tagged with the simple name of the class that writes them.
 */
object SimpleLogger {
    fun log(tag: Class<*>, vararg message: String) {
        Log.d(tag.simpleName, message.joinToString(" "))
    }
}
