package play.client.app.ui.login

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.evtetec.wdpro.httpclient.authentication.AuthenticationManager

/**
 * What a screen that signs in with the shared (SSO) session answers: the outcome, how a sign-in
 * error is shown, the set-up before signing in, and whether the sign-in options are offered.
 */
interface SsoCallbacks {
    fun ssoLoginSuccess()
    fun ssoLoginError()
    fun showLoginError(activity: AppCompatActivity, authenticationManager: AuthenticationManager, message: String, title: String)
    fun prepareLogin(context: Context)
    fun isOptionEnabled(): Boolean
}
