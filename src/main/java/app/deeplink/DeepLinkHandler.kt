package app.deeplink

import app.result.Response2

/**
 * Handles the response of a deep-link lookup; the implementation is handed in.
 */
interface DeepLinkHandler {
    fun handleResponse(response: Response2<*>): Any
}
