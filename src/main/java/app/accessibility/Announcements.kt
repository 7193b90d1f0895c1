package app.accessibility

import android.app.Activity

/**
 * Has the screen reader speak the message.
 */
fun Activity.announceToUser(message: String) {
    window.decorView.announceForAccessibility(message)
}
