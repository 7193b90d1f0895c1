/*
 * Holds the registration logic shared by the two registration activities, which create it with
 * themselves and then call setCommonObjects followed by postOnCreate. postOnCreate picks the first
 * screen from the launch intent: the password update screen, the incremental registration screen
 * or the full registration form. The fragments report back through the three listener interfaces.
 * Those callbacks set logoutOnDismiss and may set the activity result and finish.
 * checkLogoutOnDismiss reads the flag and either logs the user out, or completes incremental
 * registration and follows the optional success navigation entry.
 */
package com.evtetec.wdpro.profile_ui.create_account.presentation.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import android.widget.Toast

import com.evtetec.wdpro.aligator.IntentNavigationEntry
import com.evtetec.wdpro.aligator.Navigator
import com.evtetec.wdpro.analytics.AnalyticsHelper
import com.evtetec.wdpro.analytics.CrashHelper
import com.evtetec.wdpro.commons.BaseActivity
import com.evtetec.wdpro.httpclient.authentication.AuthenticationManager
import com.evtetec.wdpro.profile_ui.R
import com.evtetec.wdpro.profile_ui.di.ProfileUIComponentProvider
import com.evtetec.wdpro.profile_ui.ui.fragments.IncrementalRegistrationFragment
import com.evtetec.wdpro.profile_ui.ui.fragments.UpdatePasswordFragment
import com.evtetec.wdpro.profile_ui.utils.LoginRequisites
import com.evtetec.wdpro.service.model.Profile
import com.evtetec.wdpro.support.util.KeyboardUtil
import com.squareup.otto.StickyEventBus

/**
 * A class containing the common attributes and implementation between the two
 * different implementation of the RegisterNActivities
 */
class RegistrationBaseCode(val baseActivity: BaseActivity) : RegistrationFragment.OnRegistrationListener,
        IncrementalRegistrationFragment.OnIncrementalRegistrationListener,
        UpdatePasswordFragment.OnUpdatePasswordListener {

    /**
     * Assigned in postOnCreate when LOGIN_REQUISITES is present. Otherwise it stays uninitialized,
     * and onRegistrationIncrementalKidMissingInfo does not navigate.
     */
    private lateinit var requisites: LoginRequisites
    /**
     * These lateinit fields are assigned only in setCommonObjects. Any use before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var bus: StickyEventBus
    lateinit var navigationListener: Navigator.NavigationListener
    private lateinit var stickyListenerId: String
    /**
     * true makes checkLogoutOnDismiss log the user out, and false makes it finish incremental
     * registration. It starts false and is rewritten by the outcome callbacks, by postOnCreate and
     * by getIncrementalRegistrationFragment.
     */
    private var logoutOnDismiss = false

    lateinit var authenticationManager: AuthenticationManager
    lateinit var crashHelper: CrashHelper
    lateinit var analyticsHelper: AnalyticsHelper
    lateinit var navigator: Navigator

    override fun onRegistrationSuccessful() {
        // Cleared so that the dismiss check finishes incremental registration instead of logging
        // out.
        logoutOnDismiss = false

        // Send a successful result back to the caller and return.
        baseActivity.setResult(Activity.RESULT_OK)
        baseActivity.finish()
    }

    override fun onRegistrationIncrementalKidMissingInfo(updatedDOB: Long, profile: Profile?) {
        // No navigation is started while the activity is finishing or without requisites.
        if (baseActivity.isFinishing || !::requisites.isInitialized) {
            return
        }
        // The profile is handed to requisites before the incremental screen is built from it.
        requisites.onIncrementalRegistrationKidUser(profile)
        navigator.to(IncrementalRegistrationFragment.newInstance(requisites, updatedDOB)).noPush().navigate()
    }

    override fun onRegistrationUnsuccessful() {
        // No result is set here, unlike the success and underage paths. The flag makes the later
        // dismiss check log the user out.
        logoutOnDismiss = true
        baseActivity.finish()
    }

    override fun onPasswordUpdateSuccessful(requisites: LoginRequisites, oldPassword: String?) {
        Toast.makeText(baseActivity.application, baseActivity.getString(R.string.forgot_password_change_success),
                Toast.LENGTH_LONG).show()
        // When both flags are false the flow ends as a successful registration. Otherwise the
        // incremental screen follows, with the legal marketing option set to true.
        if (!requisites.isMandatoryFieldsMissing && !requisites.isLegalAcceptanceMissing) {
            onRegistrationSuccessful()
        } else {
            // This screen is pushed, unlike the first screen in postOnCreate. At least one flag is
            // set on this branch, so getIncrementalRegistrationFragment sets logoutOnDismiss to
            // true.
            navigator.to(getIncrementalRegistrationFragment(requisites, true)).navigate()
        }
    }

    fun checkLogoutOnDismiss() {
        // The keyboard is hidden only when some view holds focus.
        if (baseActivity.currentFocus != null) {
            KeyboardUtil.hideKeyboard(baseActivity)
        }

        if (logoutOnDismiss) {
            val profileManager = (baseActivity.application as ProfileUIComponentProvider)
                    .profileUiComponent.profileManager
            profileManager.logoutUserFromCurrentApp()
        } else {
            authenticationManager.finishIncrementalRegistration()

            // If the launch intent has no such extra, the result is null and no navigation
            // happens.
            val successNavigation = baseActivity.intent.getParcelableExtra<IntentNavigationEntry>(
                    RegistrationActivityFactory.INCREMENTAL_REGISTRATION_SUCCESS)
            successNavigation?.let { navigator.navigateTo(it) }
        }
    }

    override fun onUserUnderAge() {
        val result = Intent()
        result.putExtra(RegistrationActivityFactory.USER_UNDER_MIN_AGE, true)
        // RESULT_CANCELED together with USER_UNDER_MIN_AGE set to true separates this exit from a
        // cancel that carries no extras.
        baseActivity.setResult(Activity.RESULT_CANCELED, result)
        baseActivity.finish()
    }

    /**
     * Must run before postOnCreate and before any listener callback, because those use navigator
     * and the other fields assigned here.
     */
    fun setCommonObjects(context: Context,
                         savedInstanceState: Bundle?,
                         bus: StickyEventBus,
                         authenticationManager: AuthenticationManager,
                         navigationListener: Navigator.NavigationListener,
                         analyticsHelper: AnalyticsHelper,
                         crashHelper: CrashHelper,
                         navigator: Navigator,
                         stickyListenerId: String) {
        this.bus = bus
        this.authenticationManager = authenticationManager
        this.navigationListener = navigationListener
        this.analyticsHelper = analyticsHelper
        this.crashHelper = crashHelper
        this.navigator = navigator
        this.stickyListenerId = stickyListenerId
    }

    fun postOnCreate(savedInstanceState: Bundle?, intent: Intent) {
        // On recreation the existing fragments are kept and no new one is pushed. Only requisites
        // is read again in that case.
        if (savedInstanceState != null && intent.hasExtra(RegistrationActivityFactory.LOGIN_REQUISITES)) {
            requisites = intent.getSerializableExtra(RegistrationActivityFactory.LOGIN_REQUISITES) as LoginRequisites
        }
        if (savedInstanceState == null) {
            val mainFragment: Fragment
            // Defaults to true when the extra is absent, as with the intents built by the
            // requisites overloads.
            val showCALegalMarketing = intent.getBooleanExtra(RegistrationActivityFactory.SHOW_CA_LEGAL_MARKETING,
                    true)
            if (intent.hasExtra(RegistrationActivityFactory.LOGIN_REQUISITES)) {
                requisites = intent.getSerializableExtra(RegistrationActivityFactory.LOGIN_REQUISITES) as LoginRequisites
                // A password upgrade comes before incremental registration. The flag is set so
                // that leaving this screen without a success callback logs the user out.
                if (requisites.isPasswordUpgradeNeeded) {
                    mainFragment = UpdatePasswordFragment.newInstance(requisites,
                            intent.getStringExtra(RegistrationActivityFactory.OLD_PASSWORD))
                    logoutOnDismiss = true
                } else {
                    // This call also sets logoutOnDismiss from the requisites flags.
                    mainFragment = getIncrementalRegistrationFragment(requisites, showCALegalMarketing)
                }
            } else {
                // Without requisites the full registration form is shown, and requisites stays
                // uninitialized.
                mainFragment = RegistrationFragment.newInstance(showCALegalMarketing)
            }
            // The first screen is shown with noPush, as is the incremental screen in
            // onRegistrationIncrementalKidMissingInfo.
            navigator.to(mainFragment).noPush().navigate()
        }
    }

    fun getIncrementalRegistrationFragment(requisites: LoginRequisites,
                                           isShowCALegalMarketing: Boolean): Fragment {
        // This is a side effect of building the fragment. The flag becomes false only when both
        // legal acceptance and mandatory fields are present. For example, missing legal acceptance
        // with complete fields gives true, so dismissing an unfinished incremental registration
        // logs the user out.
        logoutOnDismiss = (requisites.isLegalAcceptanceMissing || requisites.isMandatoryFieldsMissing)

        return IncrementalRegistrationFragment.newInstance(requisites, isShowCALegalMarketing)
    }
}
