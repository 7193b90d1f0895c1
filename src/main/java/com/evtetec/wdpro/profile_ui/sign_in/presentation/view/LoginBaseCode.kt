/*
 * Holds the login screen's shared navigation and cancel logic for a host activity, which forwards
 * its `LoginFragment.OnLoginListener` callbacks here. The host must call `setCommonObjects` first,
 * because every other method reads the lateinit collaborators it fills in. Then the host calls
 * `postOnCreate` to show the login fragment on first creation. Each navigation callback builds an
 * entry from `profileNavEntriesBuilderProvider` and hands it to `navigator`. The `loginSucceed`
 * flag is the state shared with the host: `finishActivity` sets it, and the host reads it to
 * decide whether leaving the screen should run `cancelSignin`.
 */
package com.evtetec.wdpro.profile_ui.sign_in.presentation.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.evtetec.wdpro.aligator.FragmentNavigationEntry
import com.evtetec.wdpro.aligator.NavigationEntry
import com.evtetec.wdpro.aligator.Navigator
import com.evtetec.wdpro.commons.BaseActivity
import com.evtetec.wdpro.httpclient.authentication.AuthenticationManager
import com.evtetec.wdpro.profile_ui.ProfileNavEntriesBuilderProvider
import com.evtetec.wdpro.profile_ui.di.ProfileUIComponentProvider
import com.evtetec.wdpro.profile_ui.ui.fragments.FingerprintLegalFragment
import com.evtetec.wdpro.profile_ui.ui.fragments.ForgotPasswordFragment
import com.evtetec.wdpro.profile_ui.utils.FingerprintUtils
import com.evtetec.wdpro.profile_ui.utils.LoginRequisites
import com.evtetec.wdpro.support.util.KeyboardUtil

open class LoginBaseCode(val baseActivity: BaseActivity) : LoginFragment.OnLoginListener {

    lateinit var authenticationManager: AuthenticationManager
    lateinit var navigator: Navigator
    lateinit var fingerprintUtils: FingerprintUtils
    lateinit var profileNavEntriesBuilderProvider: ProfileNavEntriesBuilderProvider

    /**
     * Only `finishActivity` sets this to true. Hosts check it so that finishing after a successful
     * login does not also cancel the sign-in and log the user out.
     */
    var loginSucceed = false

    fun postOnCreate(savedInstanceState: Bundle?, intent: Intent) {
        // A non-null bundle means the activity is being recreated, so no second `LoginFragment` is
        // added here.
        if (savedInstanceState == null) {
            // The result is true only when the extra exists and holds true; a missing extra or
            // null extras gives false.
            val disableEmailField = intent.hasExtra("com.evtetec.wdpro.profile_ui.sign_in.presentation.view.LoginBaseCode.disableEmailField")
                    && intent.extras?.getBoolean("com.evtetec.wdpro.profile_ui.sign_in.presentation.view.LoginBaseCode.disableEmailField") ?: false
            // When the intent carries a pending navigation, the login fragment is not shown here.
            if (!intent.hasExtra("SwipeToDismissActivity.PendingNavigation")) {
                navigator.to(LoginFragment.newInstance(disableEmailField))
                        .noPush()
                        .withTag(LoginFragment::class.java.name)
                        .navigate()
            }
        }
    }

    /**
     * When `withResultOk` is false, no result is set here, so any earlier result stays.
     * `loginSucceed` is set before `finish()` so that a host's `finish` override sees the success
     * and skips the cancel path.
     */
    override fun finishActivity(withResultOk: Boolean) {
        if (withResultOk) {
            baseActivity.setResult(Activity.RESULT_OK)
        }
        loginSucceed = true
        baseActivity.finish()
    }

    override fun navigateToAccountLocked(email: String) {
        // A locked account reuses the forgot-password screen, with `true` passed as the second
        // argument and the email prefilled. The inner entry is `noPush`.
        navigator.navigateTo(profileNavEntriesBuilderProvider
                .getNavigationEntryForAccountLocked(baseActivity,
                        FragmentNavigationEntry.Builder(ForgotPasswordFragment.newInstance(email, true))
                                .noPush()
                                .build()).build())
    }

    override fun navigateToAccountSecurityLocked(email: String) {
        navigator.navigateTo(profileNavEntriesBuilderProvider
                .getNavigationEntryForPasswordSecurityCompromisedActivity(baseActivity,
                        email, null).build())
    }

    override fun navigateToForgotPassword(email: String) {
        navigator.navigateTo(profileNavEntriesBuilderProvider.
                getNavigationEntryForForgotPasswordActivity(baseActivity,
                        FragmentNavigationEntry
                                .Builder(ForgotPasswordFragment.newInstance(email)).noPush().build()).build())
    }

    /**
     * This does nothing here; the host activity handles this case itself.
     */
    override fun navigateToUserUnderMinAgeLogin() {
    }

    override fun navigateToFirstUseFingerprintDialog(loginRequisites: LoginRequisites?, oldPassword: String?) {
        navigator.navigateTo(profileNavEntriesBuilderProvider.
                getFingerprintFirstUseDialogNavigationEntry(loginRequisites, oldPassword))
    }

    override fun navigateToFingerprintDialog() {
        navigator.navigateTo(profileNavEntriesBuilderProvider.getFingerprintDialogNavigationEntry())
    }

    override fun navigateToRegistration(requisites: LoginRequisites, oldPassword: String) {
        navigator.navigateTo(profileNavEntriesBuilderProvider.getNavigationEntryForCreateAccountWithLoginRequisites(baseActivity,
                requisites, oldPassword, null).build())
    }

    override fun navigateToFingerprintLegal() {
        navigator.navigateTo(profileNavEntriesBuilderProvider
                .getNavigationEntryForFingerprintLegalActivity(baseActivity,
                        FragmentNavigationEntry.Builder(FingerprintLegalFragment()).noPush().build()).build())
    }

    /**
     * The order matters. The result is set to canceled first, then in-flight authentication
     * requests are dropped. A user who is authenticated but still has `isInformationRequired` set
     * is logged out of the current app. Finally, if the intent carries a cancel `NavigationEntry`,
     * the user is sent there. Without extras or without that entry, no navigation happens.
     */
    fun cancelSignin(intent: Intent) {
        KeyboardUtil.hideKeyboard(baseActivity)
        baseActivity.setResult(Activity.RESULT_CANCELED)
        authenticationManager.removePendingRequests()
        if (authenticationManager.isUserAuthenticated) {
            if (authenticationManager.isInformationRequired) {
                // This assumes the application implements `ProfileUIComponentProvider`; if it does
                // not, the cast throws `ClassCastException`.
                val profileManager = (baseActivity.application as ProfileUIComponentProvider).profileUiComponent.profileManager
                profileManager.logoutUserFromCurrentApp()
            }
        }
        intent.extras?.run {
            val navigationEntry: NavigationEntry<*>? = getParcelable("com.evtetec.wdpro.profile_ui.sign_in.presentation.view.LoginBaseCode.cancelNavigationKey")

            navigationEntry?.let {
                navigator.navigateTo(navigationEntry)
            }
        }
    }

    /**
     * Call this before any other method. Until it runs, touching any of the four lateinit fields
     * throws `UninitializedPropertyAccessException`.
     */
    fun setCommonObjects(authenticationManager: AuthenticationManager, navigator: Navigator,
                         fingerprintUtils: FingerprintUtils,
                         profileNavEntriesBuilderProvider: ProfileNavEntriesBuilderProvider) {
        this.authenticationManager = authenticationManager
        this.navigator = navigator
        this.fingerprintUtils = fingerprintUtils
        this.profileNavEntriesBuilderProvider = profileNavEntriesBuilderProvider
    }
}
