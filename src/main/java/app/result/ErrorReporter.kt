/*
 * Sends errors to New Relic as handled exceptions, with a log level, a tag and a message attached
 * as attributes. logMessage records nothing. reportWithTag uses the simple name of the tag class
 * and does not pass the fatal flag on.
 */
package app.result

import com.newrelic.agent.android.NewRelic

object ErrorReporter {
    /** The reporter itself, for callers that reach it through an instance. */
    val instance: ErrorReporter get() = this

    fun logMessage(
        tag: Class<*>,
        message: String,
        error: Throwable? = null,
        fatal: Boolean = false
    ) {
        // Plain messages are not recorded anywhere.
    }

    fun reportWithTag(
        tag: Class<*>,
        message: String,
        error: Throwable? = null,
        fatal: Boolean = false
    ) {
        reportError(tag.simpleName, message, error)
    }

    fun reportError(tag: String, message: String, cause: Throwable?) {
        val realException = cause as? Exception
        val logLevel = android.util.Log.ERROR
        val name = "Log Level"

        val log = Pair(name, logLevel)
        val tags = Pair("Tag", tag)
        val messageMap = Pair("Message", message)

        val attributes = mapOf(log, tags, messageMap)


        // A null cause, or one that is not an Exception, is wrapped, so New Relic gets an
        // Exception in every case.
        NewRelic.recordHandledException(
            realException ?: WrappedException(cause),
            attributes,
        )
    }

    private class WrappedException(cause: Throwable?) : Exception(cause)
}
