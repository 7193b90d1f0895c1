/*
 * Runs the sign-in flow inside a sliding-up panel activity and hands every
 * LoginFragment.OnLoginListener callback to a LoginBaseCode helper. The helper is built first,
 * receives the injected authentication manager, navigator, fingerprint utilities and navigation
 * entries builder after injection, and only then runs postOnCreate with the saved state and
 * intent. Dismiss and finish call cancelSignin only while the helper reports no successful login,
 * while back calls it unconditionally. Finish also drops the helper, so later callbacks do
 * nothing.
 */
package com.evtetec.wdpro.profile_ui.sign_in.presentation.view

import android.content.Intent
import android.os.Bundle
import com.evtetec.wdpro.aligator.NavigationEntry
import com.evtetec.wdpro.profile_ui.ProfileConfiguration
import com.evtetec.wdpro.profile_ui.R
import com.evtetec.wdpro.profile_ui.di.ProfileUIComponentProvider
import com.evtetec.wdpro.profile_ui.ui.activities.ProfileSecondLevelActivity
import com.evtetec.wdpro.profile_ui.utils.FingerprintUtils
import com.evtetec.wdpro.profile_ui.utils.LoginRequisites
import com.evtetec.wdpro.support.util.KeyboardUtil
import javax.inject.Inject

class LoginSwipeActivity : ProfileSecondLevelActivity(), LoginFragment.OnLoginListener {

    @Inject
    lateinit var fingerprintUtils: FingerprintUtils

    @Inject
    lateinit var profileConfiguration: ProfileConfiguration

    private var loginBaseCode: LoginBaseCode? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The helper exists before super.onCreate but has no dependencies until setCommonObjects
        // below.
        loginBaseCode = LoginBaseCode(this)
        super.onCreate(savedInstanceState)
        (application as ProfileUIComponentProvider).getProfileUiComponent().inject(this)
        // Gives the panel a white background.
        slidingUpPanelLayout.setBackgroundColor(resources.getColor(R.color.white))
        loginBaseCode?.let {
            // The injected fields are lateinit, so this block must stay after inject, and
            // dependencies must be set before postOnCreate reads the saved state and intent.
            it.setCommonObjects(authenticationManager, navigator, fingerprintUtils,
                profileConfiguration.profileNavEntriesBuilderProvider)
            it.postOnCreate(savedInstanceState, intent)
        }
    }

    override fun onResume() {
        super.onResume()
        // Reports the sign-in screen state to analytics on every resume, not only on first
        // display.
        analyticsHelper.trackStateWithSTEM("tools/signin", LoginSwipeActivity::class.java.simpleName,
            analyticsHelper.defaultContext)
    }

    /**
     * These overrides only forward to the helper, and each becomes a silent no-op once finish has
     * set it to null.
     */
    override fun navigateToFirstUseFingerprintDialog(loginRequisites: LoginRequisites?, oldPassword: String?) {
        loginBaseCode?.navigateToFirstUseFingerprintDialog(loginRequisites, oldPassword)
    }

    override fun navigateToFingerprintDialog() {
        loginBaseCode?.navigateToFingerprintDialog()
    }

    override fun navigateToRegistration(requisites: LoginRequisites, oldPassword: String) {
        loginBaseCode?.navigateToRegistration(requisites, oldPassword)
    }

    override fun navigateToForgotPassword(email: String) {
        loginBaseCode?.navigateToForgotPassword(email)
    }

    override fun navigateToFingerprintLegal() {
        loginBaseCode?.navigateToFingerprintLegal()
    }

    override fun navigateToAccountLocked(email: String) {
        loginBaseCode?.navigateToAccountLocked(email)
    }

    override fun navigateToAccountSecurityLocked(userOrEmail: String) {
        loginBaseCode?.navigateToAccountSecurityLocked(userOrEmail)
    }

    override fun navigateToUserUnderMinAgeLogin() {
        // intent.extras!! throws if the activity was started with no extras at all.
        KeyboardUtil.hideKeyboard(this)
        // Flag the cancel destination so it knows the user is under the minimum age
        if (intent.extras!!.getParcelable<NavigationEntry<*>>(
                "com.evtetec.wdpro.profile_ui.sign_in.presentation.view.LoginBaseCode.cancelNavigationKey") != null) {
            // The entry's target is cast to Intent, so a target of any other type throws here.
            val cancelNavigationEmtry = intent.extras!!.getParcelable<NavigationEntry<*>>(
                "com.evtetec.wdpro.profile_ui.sign_in.presentation.view.LoginBaseCode.cancelNavigationKey")!!
            val launcher = cancelNavigationEmtry.target
            (launcher as Intent).putExtra(
                "com.evtetec.wdpro.profile_ui.sign_in.presentation.view.LoginBaseCode.userUnderMinAge", true)
            // The flag is set on the target before navigating, so the destination receives it.
            navigator.navigateTo(cancelNavigationEmtry)
        }
        // Runs whether or not a cancel entry was found, and the overridden finish then cancels
        // sign-in unless login succeeded.
        finish()
    }

    override fun finishActivity(withResultOk: Boolean) {
        loginBaseCode?.finishActivity(withResultOk)
    }

    override fun onDismiss() {
        // The null check comes first, so the !! on loginSucceed only runs once the helper exists.
        if (loginBaseCode != null && !loginBaseCode?.loginSucceed!!) {
            loginBaseCode?.cancelSignin(intent)
        }
        super.onDismiss()
    }

    override fun finish() {
        if (loginBaseCode != null && !loginBaseCode?.loginSucceed!!) {
            loginBaseCode?.cancelSignin(intent)
        }
        super.finish()
        // Cleared after super.finish, so a later finish or onDismiss skips cancelSignin instead of
        // calling it again.
        loginBaseCode = null
    }

    override fun onBackPressed() {
        // Unlike dismiss and finish, back cancels sign-in without checking loginSucceed.
        loginBaseCode?.cancelSignin(intent)
        super.onBackPressed()
    }
}
