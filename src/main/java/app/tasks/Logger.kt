package app.tasks

import android.util.Log

/**
 * Debug logging that is written only when the tag is loggable at debug level.
 */
object Logger {
    @JvmStatic
    fun isLoggable(tag: String): Boolean = Log.isLoggable(tag, Log.DEBUG)

    @JvmStatic
    fun d(tag: String, message: String, error: Throwable?) {
        if (isLoggable(tag)) Log.d(tag, message, error)
    }
}
