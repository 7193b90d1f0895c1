/*
 * Runs the sign-in screen. On init it prefills the user field and hands fingerprint questions to
 * FingerprintUtils. login shows loading and starts a request on ProfileManager. The result arrives
 * later on the Otto bus in onLoginEvent, which picks one outcome: a lock or age screen, an error,
 * the fingerprint first-use dialog, registration, or closing with OK. The presenter is also the
 * FingerprintUtils legal-actions listener, so a tap on the disclaimer link comes back through
 * startFingerprintLegalActivity. Several handlers return early when no view is attached.
 */
package com.evtetec.wdpro.profile_ui.sign_in.presentation.presenter

import android.widget.TextView

import com.evtetec.wdpro.analytics.AnalyticsHelper
import com.evtetec.wdpro.httpclient.authentication.AuthenticationManager
import com.evtetec.wdpro.profile_ui.AnalyticsConstants
import com.evtetec.wdpro.profile_ui.manager.ProfileManager
import com.evtetec.wdpro.profile_ui.mvp.BasePresenter
import com.evtetec.wdpro.profile_ui.sign_in.presentation.view.LoginView
import com.evtetec.wdpro.profile_ui.utils.FingerprintUtils
import com.evtetec.wdpro.profile_ui.utils.LoginAnalytics
import com.squareup.otto.Bus
import com.squareup.otto.Subscribe

import com.google.common.base.Strings

import javax.inject.Inject

class LoginPresenter @Inject constructor(bus: Bus,
                                         val analyticsHelper: AnalyticsHelper,
                                         val profileManager: ProfileManager,
                                         val authenticationManager: AuthenticationManager,
                                         val fingerprintUtils: FingerprintUtils,
                                         val loginAnalytics: LoginAnalytics) : BasePresenter<LoginView>(bus), FingerprintUtils.FingerprintLegalActionsListener {

    companion object {
        const val FIRST_ELEMENT = 0
    }

    /**
     * Passing this presenter as the listener routes a tap on the disclaimer span to
     * startFingerprintLegalActivity.
     */
    fun applyDisclaimerClickableSpan(fingerprintDisclaimer: TextView) {
        fingerprintUtils.applyDisclaimerClickableSpan(fingerprintDisclaimer, this)
    }

    override fun init() {
        super.init()

        // A null stored email becomes an empty string, which prepopulateUserField treats the same
        // as having no email.
        authenticationManager.userEmail.let { prepopulateUserField(it ?: "") }

        view.updateFingerprintViews(fingerprintUtils.isFingerprintEnrolledOnDevice())
    }

    fun isFingerprintPreference(): Boolean {
        return fingerprintUtils.isFingerprintPreferenceChecked()
    }

    fun isFingerprintEnrolled(): Boolean {
        return fingerprintUtils.isFingerprintEnrolledOnDevice()
    }

    /**
     * This only starts the request and shows loading. The result comes back as a LoginDataEvent
     * handled by onLoginEvent, which is where loading is hidden again.
     */
    fun login(userForm: UserForm) {
        view.renderLoading()
        profileManager.loginUser(userForm.userNameOrEmail, userForm.pass)
        analyticsHelper.trackAction("SignIn", AnalyticsConstants.SIGN_IN_LINK_CATEGORY_CONTEXT_ENTRY)

    }

    fun onForgotPasswordClicked(userOrEmailField: String) {
        if (!isViewAttached) return

        view.navigateToForgotPassword(userOrEmailField)
    }

    @Subscribe
    fun onLoginEvent(loginDataEvent: ProfileManager.LoginDataEvent) {
        if (!isViewAttached) return

        val userForm = view.userForm
        loginAnalytics.trackSignInEvent(loginDataEvent.isSuccess, userForm.loginType, view.isPasswordVisible)
        view.hideLoading()
        view.clearPasswordField()

        // Failures are checked in a fixed order: account locked, then age-gated, then security
        // locked. Each of these navigates and returns, so an event that is both locked and
        // age-gated goes only to the locked screen.
        if (!loginDataEvent.isSuccess) {
            if (loginDataEvent.isAccountLocked) {
                view.navigateToAccountLocked(userForm.userNameOrEmail)
                return
            }
            if (loginDataEvent.isGatedAgeBand) {
                view.navigateToUserUnderMinAgeLogin()
                return
            }
            if (loginDataEvent.isAccountSecurityLocked) {
                view.navigateToAccountSecurityLocked(userForm.userNameOrEmail)
                return
            }
            // Any other failure leaves the user on this screen with a wrong-credentials or generic
            // error, so the fingerprint views are refreshed before returning.
            if (loginDataEvent.hasWrongCredentials()) {
                view.renderWrongCredentialsError(loginDataEvent.throwable)
            } else {
                view.renderError(loginDataEvent.throwable)
            }
            view.updateFingerprintViews(fingerprintUtils.isFingerprintEnrolledOnDevice())
            return
        }

        view.setFlag("RESET_PASSWORD_SELECTED_EMAIL", "")
        val loginRequisites = loginDataEvent.loginRequisites
        // Registration counts as required only when requisites are present and their flag is set.
        val isIncRegistrationRequired = loginRequisites != null && loginRequisites.isIncRegistrationRequired
        // The first-use dialog takes precedence over registration. It gets the requisites only
        // when registration is required and gets null otherwise.
        if (fingerprintUtils.shouldShowFingerprintFirstUseDialog()) {
            view.showFingerprintFirstUseDialog(if (isIncRegistrationRequired) loginRequisites else null)
        } else if (isIncRegistrationRequired) {
            // isIncRegistrationRequired is true only when loginRequisites was non-null, so the !!
            // cannot fail here.
            view.navigateToRegistration(loginRequisites!!)
            view.close()
        } else {
            view.closeWithResultOk()
        }
    }

    fun setFingerprintPreference(active: Boolean) {
        fingerprintUtils.setFingerprintPreferenceChecked(active)
    }

    fun shouldHidePasswordViews(email: String, password: String, alreadyShown: Boolean): Boolean {
        return fingerprintUtils.shouldHidePasswordViews(email, password, alreadyShown)
    }

    fun shouldShowFingerprintDialogAutomatically(email: String, password: String, alreadyShown: Boolean): Boolean {
        return fingerprintUtils.shouldShowFingerprintDialogAutomatically(email, password, alreadyShown)
    }

    fun shouldShowFingerprintDialogOnClick(email: String, password: String): Boolean {
        return fingerprintUtils.shouldShowFingerprintDialogOnClick(email, password)
    }

    /**
     * The field is always masked first and then unmasked only when checked, so it ends up matching
     * the checkbox. The cursor is moved to the end in both cases.
     */
    fun showPasswordChecked(isChecked: Boolean) {
        if (!isViewAttached) return

        view.maskPasswordField()

        if (isChecked) {
            view.makePasswordFieldVisible()
        }
        view.movePasswordFieldCursorToTheEnd()
    }

    override fun startFingerprintLegalActivity() {
        view.navigateToFingerprintLegal()
    }

    /**
     * The autocomplete list keeps only stored accounts whose names fully match the view's username
     * regex. With exactly one match and no email, that name fills the field. A non-empty email
     * always wins over the match, and the field is then disabled if the view's flag says so.
     */
    private fun prepopulateUserField(userEmail: String) {
        val disableEmailField = view.isEmailFieldFlagDisabled
        val accounts = view.storedAccounts
        val accountNames = mutableListOf<String>()

        for (account in accounts) {
            val name = account.getName()
            if (Regex(view.usernameRegex).matches(name)) {
                accountNames.add(account.getName())
            }
        }

        if (accountNames.size == 1 && Strings.isNullOrEmpty(userEmail)) {
            view.setUserFieldText(accountNames[FIRST_ELEMENT])
        } else if (!Strings.isNullOrEmpty(userEmail)) {
            view.setUserFieldText(userEmail)

            if (disableEmailField) {
                view.disableEmailField()
            }
        } else if (!Strings.isNullOrEmpty(userEmail) && authenticationManager.isUserAuthenticated) {
            view.disableEmailField()
        }

        view.fillUpUserFieldWithAutoCompleteOptions(accountNames)
    }

    /**
     * Holds the entered credentials. loginType is reported with the sign-in result in
     * onLoginEvent.
     */
    class UserForm(internal val userNameOrEmail: String, val pass: String, val loginType: Int) {

        companion object {

            const val EXPECTED_NUM_OF_FIELDS = 2
        }
    }

    /**
     * Only getName is used, to filter accounts against the username regex.
     */
    interface StoredAccount {
        fun getName(): String
    }
}
