package com.evtetec.play.navigation

import android.content.Intent

/**
 * The ways back to the app's main screens.
 */
interface NavigationActions {
    fun goHome(): Intent
}
