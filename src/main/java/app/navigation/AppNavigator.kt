package app.navigation

import app.result.Response2

/**
 * Turns a deep-link read's response into the navigation it asks for; the implementation is handed in.
 */
interface AppNavigator {
    fun handleDeepLink(response: Response2<*>): Any
}
