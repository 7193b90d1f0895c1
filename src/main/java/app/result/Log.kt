package app.result

/**
 * Logcat output tagged with a class (its simple name) or a plain string.
 */
object Log {
    private fun tagOf(tag: Any): String = (tag as? Class<*>)?.simpleName ?: tag.toString()

    fun d(tag: Any, message: String) = android.util.Log.d(tagOf(tag), message)

    fun v(tag: Any, message: String) = android.util.Log.v(tagOf(tag), message)

    fun i(tag: Any, message: String) = android.util.Log.i(tagOf(tag), message)

    fun w(tag: Any, message: String) = android.util.Log.w(tagOf(tag), message)

    fun e(tag: Any, message: String, error: Throwable? = null) = android.util.Log.e(tagOf(tag), message, error)

    /** A problem with data read: logged as a warning. */
    fun log(tag: Any, message: String) = w(tag, message)

    fun logError(tag: Any, message: String) = e(tag, message)
}
