/*
 * Builds the Intents that open the registration flow and attaches the extras the registration
 * screens read, using the keys declared here. The default design setting decides which of two
 * activity classes opens. Each overload starts from a bare Intent, adds its extras and ends with
 * setClassIntent. The wider overloads build on the narrower ones, so the class may be set more
 * than once, always from the same setting.
 */
package com.evtetec.wdpro.profile_ui.create_account.presentation.view

import android.content.Context
import android.content.Intent

import com.evtetec.wdpro.aligator.IntentNavigationEntry
import com.evtetec.wdpro.profile_ui.ui.activities.base.HelperBaymaxDesign
import com.evtetec.wdpro.profile_ui.ui.activities.base.ScreenBaymaxDesign
import com.evtetec.wdpro.profile_ui.utils.LoginRequisites

class RegistrationActivityFactory {

    companion object {

        /**
         * RegistrationBaseCode reads LOGIN_REQUISITES, OLD_PASSWORD,
         * INCREMENTAL_REGISTRATION_SUCCESS and SHOW_CA_LEGAL_MARKETING from the launch intent, and
         * puts USER_UNDER_MIN_AGE into the activity result.
         */
        const val LOGIN_REQUISITES = "loginRequisites"
        const val OLD_PASSWORD = "oldPassword"
        const val INCREMENTAL_REGISTRATION_SUCCESS = "incrementalRegistrationSuccess"
        const val SHOW_CA_LEGAL_MARKETING = "SHOW_CA_LEGAL_MARKETING"
        const val USER_UNDER_MIN_AGE = "userUnderAge"

        @JvmStatic
        private fun setClassIntent(context: Context, intent: Intent): Intent {
            val baymaxDesignSettings = HelperBaymaxDesign.getDefaultBaymaxDesign(context)
            // NO_BAYMAX_SCREEN and NOT_SET both open RegistrationSwipeActivity, and BAYMAX_SCREEN
            // opens RegistrationStackActivity. Any other value leaves the intent's class
            // unchanged.
            when (baymaxDesignSettings) {
                ScreenBaymaxDesign.Type.NO_BAYMAX_SCREEN,
                ScreenBaymaxDesign.Type.NOT_SET -> {
                    intent.setClass(context, RegistrationSwipeActivity::class.java)
                }
                ScreenBaymaxDesign.Type.BAYMAX_SCREEN -> {
                    intent.setClass(context, RegistrationStackActivity::class.java)
                }
                else -> {
                }
            }
            return intent
        }

        @JvmStatic
        fun createIntent(context: Context): Intent =
                with(Intent()) {
                    setClassIntent(context, this)
                }

        @JvmStatic
        fun createIntent(context: Context, requisites: LoginRequisites,
                         oldPassword: String?): Intent =
                with(Intent()) {
                    putExtra(LOGIN_REQUISITES, requisites)
                    // A null oldPassword is stored as a null extra, so getStringExtra later
                    // returns null.
                    putExtra(OLD_PASSWORD, oldPassword)
                    setClassIntent(context, this)
                }

        @JvmStatic
        fun createIntent(context: Context, requisites: LoginRequisites,
                         oldPassword: String?,
                         successNavigationEntry: IntentNavigationEntry?): Intent {
            val intent = createIntent(context, requisites, oldPassword)
            // The entry is added only when it is non-null. Without it, the dismiss check in
            // RegistrationBaseCode starts no follow-up navigation.
            successNavigationEntry?.let { intent.putExtra(INCREMENTAL_REGISTRATION_SUCCESS,
                    successNavigationEntry) }
            return setClassIntent(context, intent)
        }

        @JvmStatic
        fun createIntent(context: Context, isShowCALegalMarketing: Boolean): Intent {
            val intent = createIntent(context)
            // Without this extra, RegistrationBaseCode falls back to true.
            intent.putExtra(SHOW_CA_LEGAL_MARKETING, isShowCALegalMarketing)
            return setClassIntent(context, intent)
        }
    }
}
