/*
 * Hosts the login flow as an activity. It creates a `LoginBaseCode` in `onCreate` and forwards
 * almost every `OnLoginListener` callback to it. The exception is the under-minimum-age case,
 * which it handles itself. Dependencies are injected first and then handed to the helper, followed
 * by `postOnCreate`. Back press, `finish` and `onDismiss` all route through `cancelSignin`;
 * `finish` and `onDismiss` do so only while the helper's `loginSucceed` is false. `finish` drops
 * the helper afterwards, so later forwarded callbacks become no-ops.
 */
package com.evtetec.wdpro.profile_ui.sign_in.presentation.view

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import com.evtetec.wdpro.aligator.NavigationEntry
import com.evtetec.wdpro.profile_ui.ProfileConfiguration
import com.evtetec.wdpro.profile_ui.di.ProfileUIComponentProvider
import com.evtetec.wdpro.profile_ui.ui.activities.ProfileStackActivity
import com.evtetec.wdpro.profile_ui.utils.FingerprintUtils
import com.evtetec.wdpro.profile_ui.utils.LoginRequisites
import com.evtetec.wdpro.support.util.KeyboardUtil
import javax.inject.Inject

open class LoginStackActivity : ProfileStackActivity(), LoginFragment.OnLoginListener {

    /**
     * This is null before `onCreate` and after `finish`, so the `?.` forwards silently do nothing
     * then.
     */
    private var loginBaseCode: LoginBaseCode? = null

    @Inject
    lateinit var fingerprintUtils: FingerprintUtils
    @Inject
    lateinit var profileConfiguration: ProfileConfiguration

    override fun finishActivity(withResultOk: Boolean) {
        loginBaseCode?.finishActivity(withResultOk)
    }

    override fun navigateToAccountLocked(email: String) {
        loginBaseCode?.navigateToAccountLocked(email)
    }

    override fun navigateToAccountSecurityLocked(userOrEmail: String) {
        loginBaseCode?.navigateToAccountSecurityLocked(userOrEmail)
    }

    override fun navigateToForgotPassword(email: String) {
        loginBaseCode?.navigateToForgotPassword(email)
    }

    override fun navigateToFingerprintDialog() {
        loginBaseCode?.navigateToFingerprintDialog()
    }

    override fun navigateToFingerprintLegal() {
        loginBaseCode?.navigateToFingerprintLegal()
    }

    override fun navigateToFirstUseFingerprintDialog(loginRequisites: LoginRequisites?, oldPassword: String?) {
        loginBaseCode?.navigateToFirstUseFingerprintDialog(loginRequisites, oldPassword)
    }

    override fun navigateToRegistration(requisites: LoginRequisites, oldPassword: String) {
        loginBaseCode?.navigateToRegistration(requisites, oldPassword)
    }

    override fun navigateToUserUnderMinAgeLogin() {
        KeyboardUtil.hideKeyboard(this)
        // The callback hides the keyboard, then looks for the cancel `NavigationEntry`. If there
        // is one, it casts the entry's target to an `Intent`, flags it with the under-minimum-age
        // extra and navigates to it. The activity finishes whether or not the entry exists.
        if (intent.extras?.getParcelable<NavigationEntry<*>>("com.evtetec.wdpro.profile_ui.sign_in.presentation.view.LoginBaseCode.cancelNavigationKey") != null) {
            val navigationEntry: NavigationEntry<*> = intent.extras!!.getParcelable<NavigationEntry<*>>("com.evtetec.wdpro.profile_ui.sign_in.presentation.view.LoginBaseCode.cancelNavigationKey")!!
            // Tell the cancel destination that the user is under the minimum age
            (navigationEntry.target as Intent).putExtra("com.evtetec.wdpro.profile_ui.sign_in.presentation.view.LoginBaseCode.userUnderMinAge", true)

            navigator.navigateTo(navigationEntry)
        }
        finish()
    }

    override fun onBackPressed() {
        // The cancel cleanup runs before the default back handling closes the activity.
        loginBaseCode?.cancelSignin(intent)
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // This must run before `setCommonObjects` below, which is the helper's precondition for
        // every other call.
        loginBaseCode = LoginBaseCode(this)
        // Injection has to come before the `apply` block, since `fingerprintUtils` and
        // `profileConfiguration` are lateinit fields filled by it. `authenticationManager` and
        // `navigator` are read from the superclass.
        super.onCreate(savedInstanceState)
        (application as ProfileUIComponentProvider).profileUiComponent.inject(this)
        window.decorView.setBackgroundColor(Color.WHITE)
        loginBaseCode?.apply {
            setCommonObjects(this@LoginStackActivity.authenticationManager, this@LoginStackActivity.navigator,
                    this@LoginStackActivity.fingerprintUtils, profileConfiguration.profileNavEntriesBuilderProvider)
            postOnCreate(savedInstanceState, intent)
        }
    }

    override fun finish() {
        // When the helper is null, `?.loginSucceed == false` evaluates to false, so a finish after
        // the helper was dropped does not cancel again.
        if (loginBaseCode?.loginSucceed == false) {
            loginBaseCode?.cancelSignin(intent)
        }
        super.finish()
        // The helper is cleared after the base `finish`, so any callback arriving later is
        // ignored.
        loginBaseCode = null
    }

    override fun onResume() {
        super.onResume()
        // This tracks the sign-in screen state on every resume, not just the first display.
        analyticsHelper.trackStateWithSTEM("tools/signin", LoginStackActivity::class.java.simpleName, analyticsHelper.defaultContext)
    }

    override fun onDismiss() {
        // This uses the same guard as `finish`: a dismissal after a successful login skips the
        // cancel cleanup.
        if (loginBaseCode?.loginSucceed == false) {
            loginBaseCode?.cancelSignin(intent)
        }
        super.onDismiss()
    }
}
