/*
 * Builds Intents that open the login screen. Each createIntent overload first adds its own extras:
 * a cancel navigation entry with the email-field flag, or a pending fragment navigation. It then
 * passes the intent to setClassIntent, which chooses the target activity from the default design
 * type for the context. The key constants are the extra names the login activities are expected to
 * read.
 */
package com.evtetec.wdpro.profile_ui.sign_in.presentation.view

import android.content.Context
import android.content.Intent

import com.evtetec.wdpro.aligator.FragmentNavigationEntry
import com.evtetec.wdpro.aligator.NavigationEntry
import com.evtetec.wdpro.profile_ui.ui.activities.base.HelperBaymaxDesign
import com.evtetec.wdpro.profile_ui.ui.activities.base.ScreenBaymaxDesign

class LoginActivityFactory {

    companion object {

        const val WITH_ACCOUNT_LOCKED = true
        const val CANCEL_NAVIGATION_KEY = "com.evtetec.wdpro.profile_ui.sign_in.presentation.view.LoginBaseCode.cancelNavigationKey"
        const val USER_UNDER_MIN_AGE = "com.evtetec.wdpro.profile_ui.sign_in.presentation.view.LoginBaseCode.userUnderMinAge"
        const val DISABLE_EMAIL_FIELD = "com.evtetec.wdpro.profile_ui.sign_in.presentation.view.LoginBaseCode.disableEmailField"
        const val PENDING_NAVIGATION_KEY = "SwipeToDismissActivity.PendingNavigation"

        @JvmStatic
        fun createIntent(context: Context): Intent {
            val intent = Intent()
            setClassIntent(context, intent)
            return intent
        }

        /**
         * Because of JvmOverloads, Java callers also get a version without disableEmailField, and
         * that version defaults the flag to true.
         */
        @JvmStatic
        @JvmOverloads
        fun createIntent(context: Context, cancelNavigationEntry: NavigationEntry<*>, disableEmailField: Boolean = true): Intent {
            val intent = Intent()
            intent.putExtra(CANCEL_NAVIGATION_KEY, cancelNavigationEntry)
            intent.putExtra(DISABLE_EMAIL_FIELD, disableEmailField)
            setClassIntent(context, intent)
            return intent
        }

        @JvmStatic
        fun createIntent(context: Context, pendingNavigation: FragmentNavigationEntry): Intent {
            val intent = Intent()
            intent.putExtra(PENDING_NAVIGATION_KEY, pendingNavigation)
            setClassIntent(context, intent)
            return intent
        }

        @JvmStatic
        private fun setClassIntent(context: Context, intent: Intent): Intent {
            val baymaxDesign = HelperBaymaxDesign.getDefaultBaymaxDesign(context)
            when (baymaxDesign) {
                ScreenBaymaxDesign.Type.BAYMAX_SCREEN -> intent.setClass(context, LoginStackActivity::class.java)
                ScreenBaymaxDesign.Type.NO_BAYMAX_SCREEN,
                ScreenBaymaxDesign.Type.NOT_SET -> intent.setClass(context, LoginSwipeActivity::class.java)
                else -> {
                }
            }

            return intent
        }
    }
}
