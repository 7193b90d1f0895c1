@file:JvmName("AuthErrors")

package play.client.app.ui.auth

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.evtetec.wdpro.httpclient.authentication.AuthenticationManager
import com.evtetec.wdpro.support.dialog.DisneyAlertDialog

/**
 * The application context the sign-in screens set before signing in, for what they start later.
 */
lateinit var lazyContext: Context
    private set

fun initLazyContext(context: Context) {
    lazyContext = context.applicationContext
}

/**
 * Tells the user why signing in failed.
 */
fun showAuthError(activity: AppCompatActivity, authenticationManager: AuthenticationManager, message: String, title: String) {
    DisneyAlertDialog.Builder(activity).setTitle(title).setMessage(message).setPositiveButton(android.R.string.ok, null).show()
}
