package app.location

import android.content.Intent

/**
 * Handles the location intents (fixes, region changes) the system delivers.
 */
fun interface IntentHandler {
    fun handleType(intent: Intent)
}
