/*
 * Specializes the SSO login screen: on success it records a flag in private preferences and
 * closes, and on error it only closes. Error display and login preparation are routed to shared
 * app-level helpers. It also reports the extra option as disabled.
 */
package com.evtetec.play.ui.authentication

import android.content.Context
import android.content.Intent
import com.evtetec.wdpro.httpclient.authentication.AuthenticationManager
import com.evtetec.wdpro.profile_ui.sso.SSOLoginActivity
import play.client.app.ui.auth.showAuthError
import play.client.app.ui.auth.initLazyContext
import play.client.app.ui.login.SsoCallbacks

class PlaySSOActivity : SSOLoginActivity(), SsoCallbacks {

    override fun ssoLoginSuccess() {
        // Store the AUTH_BANNER flag after a successful SSO sign-in
        getSharedPreferences("SSO", Context.MODE_PRIVATE)
                .edit().putBoolean("AUTH_BANNER", true).apply()
        // apply() saves in the background, so finishing right away does not wait for the disk
        // write.
        finish()
    }

    override fun ssoLoginError() {
        finish()
    }

    override fun showLoginError(activity: androidx.appcompat.app.AppCompatActivity, authenticationManager: AuthenticationManager, message: String, title: String) {
        showAuthError(activity, authenticationManager, message, title)
    }

    override fun prepareLogin(context: Context) {
        initLazyContext(context)
    }

    override fun isOptionEnabled(): Boolean { return false }

    companion object {
        @JvmStatic
        fun newIntent(context: Context): Intent {
            return Intent(context, PlaySSOActivity::class.java)
        }
    }
}
