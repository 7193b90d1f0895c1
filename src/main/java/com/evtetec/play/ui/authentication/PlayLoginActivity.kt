/*
 * Hosts the sign-in screen: a swipe-to-dismiss activity with a header that places the login
 * fragment in its container and forwards every login-listener callback to a shared LoginBaseCode
 * helper. The helper is built with the activity at construction but only receives its
 * authentication manager, navigator, fingerprint utilities and nav-entries provider in onCreate,
 * so the callbacks depend on onCreate having run first. Callers start the screen through
 * newIntent.
 */
package com.evtetec.play.ui.authentication

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.evtetec.wdpro.support.activities.SwipeToDismissWithHeaderActivity
import play.client.app.ui.R
import com.evtetec.wdpro.profile_ui.di.ProfileUIComponentProvider
import com.evtetec.wdpro.profile_ui.sign_in.presentation.view.LoginBaseCode
import com.evtetec.wdpro.profile_ui.sign_in.presentation.view.LoginFragment
import com.evtetec.wdpro.profile_ui.utils.FingerprintUtils
import com.evtetec.wdpro.profile_ui.utils.LoginRequisites

class PlayLoginActivity : SwipeToDismissWithHeaderActivity(), LoginFragment.OnLoginListener {

    /**
     * Created during field initialization with this activity; it receives its dependencies only
     * later, in onCreate.
     */
    private val loginBaseCode = LoginBaseCode(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The nav-entries provider comes from the application's profile UI component, so the
        // application must implement ProfileUIComponentProvider or this cast throws.
        loginBaseCode.setCommonObjects(authenticationManager, navigator, FingerprintUtils(this, authenticationManager),
            (application as ProfileUIComponentProvider).profileUiComponent.profileConfiguration.profileNavEntriesBuilderProvider)

        // Only on a fresh start: after recreation the fragment manager restores the existing
        // LoginFragment, and adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            val fragmentManager = supportFragmentManager
            val fragmentTransaction = fragmentManager.beginTransaction()
            fragmentTransaction.add(R.id.fragment_container, LoginFragment.newInstance())
            // Once state is saved, a plain commit throws IllegalStateException, so the
            // loss-tolerant commit is used in that case.
            if (fragmentManager.isStateSaved) {
                fragmentTransaction.commitAllowingStateLoss()
            } else {
                fragmentTransaction.commit()
            }
        }
    }

    /**
     * Ignores the passed title and always shows the fixed sign-in heading.
     */
    override fun setScreenTitle(title: CharSequence?) {
        snowballHeader.setHeaderTitle(getString(R.string.heading_sign_in))
    }

    /**
     * Each listener callback from here on delegates unchanged to the shared helper.
     */
    override fun finishActivity(withResultOk: Boolean) = loginBaseCode.finishActivity(withResultOk)
    override fun navigateToAccountLocked(email: String) = loginBaseCode.navigateToAccountLocked(email)
    override fun navigateToAccountSecurityLocked(userOrEmail: String) = loginBaseCode.navigateToAccountSecurityLocked(userOrEmail)
    override fun navigateToRegistration(requisites: LoginRequisites, oldPassword: String) =
        loginBaseCode.navigateToRegistration(requisites, oldPassword)
    override fun navigateToForgotPassword(email: String) = loginBaseCode.navigateToForgotPassword(email)
    override fun navigateToUserUnderMinAgeLogin() = loginBaseCode.navigateToUserUnderMinAgeLogin()
    override fun navigateToFirstUseFingerprintDialog(loginRequisites: LoginRequisites?, oldPassword: String?) =
        loginBaseCode.navigateToFirstUseFingerprintDialog(loginRequisites, oldPassword)
    override fun navigateToFingerprintLegal() = loginBaseCode.navigateToFingerprintLegal()
    override fun navigateToFingerprintDialog() = loginBaseCode.navigateToFingerprintDialog()

    companion object {

        @JvmStatic
        fun newIntent(context: Context): Intent {
            return Intent(context, PlayLoginActivity::class.java)
        }
    }
}
