/*
 * Runs the account-creation screen. It asks ProfileManager for a country's client configuration
 * and gets the answer on the Otto bus. It then combines that configuration with the entered
 * birthday to decide whether the user is in a gated age band, and which marketing prechecks and
 * permissions the legal form shows. The configuration, birthday and billing address can arrive in
 * any order: each path stores its value and rebuilds the legal form only once the configuration is
 * held. Submitting sends the form and the birthday's legal codes to ProfileManager, and the create
 * result returns on the bus to show success or a specific error.
 */
package com.evtetec.wdpro.profile_ui.create_account.presentation.presenter

import com.evtetec.wdpro.analytics.AnalyticsHelper
import com.evtetec.wdpro.commons.Time
import com.evtetec.wdpro.profile_ui.AnalyticsConstants
import com.evtetec.wdpro.profile_ui.R
import com.evtetec.wdpro.profile_ui.create_account.presentation.view.RegistrationView
import com.evtetec.wdpro.profile_ui.manager.ProfileManager
import com.evtetec.wdpro.profile_ui.model.MarketingRules
import com.evtetec.wdpro.profile_ui.mvp.BasePresenter
import com.evtetec.wdpro.service.model.Address
import com.evtetec.wdpro.service.model.ClientConfiguration
import com.evtetec.wdpro.service.model.ClientConfiguration.ProfileOperation
import com.evtetec.wdpro.service.model.MarketingPermission
import com.squareup.otto.Bus
import com.squareup.otto.Subscribe

import com.google.common.collect.Maps

import java.util.Calendar

import javax.inject.Inject

class RegistrationPresenter @Inject constructor(bus: Bus,
                                                val analyticsHelper: AnalyticsHelper,
                                                val profileManager: ProfileManager,
                                                val marketingRules: MarketingRules)
    : BasePresenter<RegistrationView>(bus) {

    /**
     * Subtracted from the current date in updateLegalForm when birthdayCalendar is null.
     */
    val DEFAULT_ADULT_AGE_YEARS = 50

    /**
     * Set only by a successful, valid configuration event. Reading it before then throws
     * UninitializedPropertyAccessException, and createAccount and checkBirthday read it without an
     * isInitialized check.
     */
    lateinit var clientConfiguration : ClientConfiguration
    /**
     * Kept from submit so onCreateNewAccount can report the opt-in choice in the confirmation
     * analytics.
     */
    private var contactUserOption = false
    /**
     * Null until updateBirthday runs. createAccount passes it on even when null.
     */
    var birthdayCalendar: Calendar? = null
    /**
     * Stays false until both a birthday and the configuration are present.
     */
    var isUserUnderAge = false


    override fun init() {
        super.init()
    }

    fun isClientConfigurationInitialized(): Boolean {
        return ::clientConfiguration.isInitialized
    }

    /**
     * Inputs start disabled and focus goes to the date of birth. The legal form is rebuilt at once
     * if a configuration is already held.
     */
    fun initializeView() {
        view.enableInputs(false)
        view.enableDateOfBirthday()
        view.requestfocusDateOfBirthday()
        if (::clientConfiguration.isInitialized) {
            updateLegalForm(clientConfiguration, birthdayCalendar)
        }
    }

    /**
     * Returns nothing; the result arrives later as a FetchClientConfigurationEvent in
     * onClientConfiguration.
     */
    fun loadClientConfiguration(countryCode: String) {
        profileManager.getClientConfiguration(countryCode)
    }

    @Subscribe
    fun onClientConfiguration(event: ProfileManager.FetchClientConfigurationEvent) {
        view.onHideProgressLoader()

        // Both success and a valid marketing permission collection are required. Otherwise the
        // field keeps whatever it held before.
        if (event.isSuccess && event.payload.isMarketingPermissionCollectionValid) {
            clientConfiguration = event.payload

            updateLegalForm(clientConfiguration, birthdayCalendar)
            // Applies a birthday that was picked before the configuration arrived. It does nothing
            // if no birthday was picked yet.
            checkBirthday()
        } else {
            view.enableInputs(false)
            view.showClientConfigurationError()
        }
    }

    fun updateBirthday(year: Int, monthOfYear: Int, dayOfMonth: Int, baseTime: Time) {
        // Calendar months are zero-based, so (2001, 4, 15) gives 15 May 2001 at 00:00. This
        // five-argument set leaves seconds and milliseconds as they were in baseTime.
        birthdayCalendar = baseTime.calendar
        birthdayCalendar?.set(year, monthOfYear, dayOfMonth, 0, 0)
        // Without a configuration the birthday is only stored, and onClientConfiguration applies
        // it later.
        if (::clientConfiguration.isInitialized) {
            updateLegalForm(clientConfiguration, birthdayCalendar)
            checkBirthday()
        }
    }

    fun checkBirthday() {
        birthdayCalendar?.let {
            // Every caller in this class reaches this line only after clientConfiguration has been
            // set.
            val ageBand = clientConfiguration.getAgeBand(it)
            isUserUnderAge = clientConfiguration.isGatedAgeBand(ageBand, ProfileOperation.CREATE)
            enableFieldsToCreateAccount(isUserUnderAge)
        }
    }

    fun updateMarketingVisibility(billingAddress: Address?) {
        // Hides the marketing section when the rule applies to the billing address and shows it
        // otherwise. The legal form is then rebuilt for the current birthday.
        marketingRules.californiaRegistrationRule(billingAddress) {
            ifApplicable {
                view.hideMarketing()
            }

            ifNotApplicable {
                view.showMarketing()
            }
        }

        if (::clientConfiguration.isInitialized) {
            updateLegalForm(clientConfiguration, birthdayCalendar)
        }
    }

    /**
     * Needs clientConfiguration to be set. The outcome arrives as a CreateAccountDataEvent in
     * onCreateNewAccount.
     */
    fun createAccount(account: AccountForm, contactOption: Boolean) {
        contactUserOption = contactOption
        analyticsHelper.trackAction("CreateMyAccount_Submit",
                AnalyticsConstants.REG_LINK_CATEGORY_CONTEXT_ENTRY,
                AnalyticsConstants.SIGN_IN_LINK_CATEGORY_CONTEXT_ENTRY)

        if (contactOption) {
            analyticsHelper.trackAction("MarketingOptIn",
                    AnalyticsConstants.SIGN_IN_LINK_CATEGORY_CONTEXT_ENTRY)
        }
        profileManager.createNewAccount(account.firstName,
                account.lastName,
                account.password,
                birthdayCalendar,
                account.countryCode,
                account.email,
                account.marketingFlags,
                clientConfiguration.getLegalCodes(birthdayCalendar),
                account.billingAddress)
    }

    @Subscribe
    fun onCreateNewAccount(event: ProfileManager.CreateAccountDataEvent) {
        view.onHideProgress()
        if (event.isSuccess) {
            // Uses the contact option from the most recent createAccount call.
            val currentAnalyticsSo = AnalyticsConstants.getBooleanAsString(contactUserOption)

            val analyticsContextData = Maps.immutableEntry("contact.option", currentAnalyticsSo)
            analyticsHelper.trackStateWithSTEM("tools/registration/confirmation",
                    javaClass.simpleName,
                    AnalyticsConstants.REG_LINK_CATEGORY_CONTEXT_ENTRY,
                    analyticsContextData)
            view.showAccountCreatedDialog()

        } else {
            // Inputs are re-enabled on every failure. Flags are checked in order and only the
            // first true one is shown: if isAlreadyTaken and isInvalidAddress are both set, only
            // the already-taken message appears.
            view.enableInputs(true)
            // These errors leave the create account button as it is
            if (event.isAlreadyTaken) {
                view.showUserAlreadyTaken()
                return
            } else if (event.isInvalidPasswordUsingProfileInformation) {
                view.showPasswordError(R.string.banner_invalid_password_have_personal_info)
                return
            } else if (event.isInvalidPasswordPasswordMissingExpectedChars) {
                view.showPasswordError(R.string.banner_invalid_password_missing_expected_chars)
                return
            } else if (event.isInvalidPasswordTooCommon) {
                view.showPasswordError(R.string.banner_invalid_password_too_common)
                return
            } else if (event.isInvalidPasswordLikePhoneNumber) {
                view.showPasswordError(R.string.banner_invalid_password_is_like_phone_number)
                return
            } else if (event.isInvalidPasswordSize) {
                view.showPasswordError(R.string.banner_invalid_password_size)
                return
            } else if (event.isErrorLoggingIn) {
                view.showCreateAccountError("ERROR_SIGN_IN", R.string.banner_sign_in_after_register)
            } else if (event.isInvalidAddress) {
                view.showInvalidAddress()
                return
            } else if (event.isInvalidValueFilthy) {
                view.showCreateAccountError("ERROR_IN_SERVICE_CREATE_ACCOUNT", R.string.banner_invalid_value_filthy)
            } else {
                view.showCreateAccountError("ERROR_IN_SERVICE_CREATE_ACCOUNT", R.string.banner_service_fail_registration)
            }
        }
        // Reached on success and on the sign-in, filthy-value and generic failure branches.
        view.enableCreateAccountButton(true)
    }

    fun trackLegalUrl(url: String) {
        var taggingEvent: String? = null
        // "TermsOfUse".lowercase() is "termsofuse", and contains() is case-sensitive, so only
        // URLs carrying the lowercase form match.
        if (url.contains("TermsOfUse".lowercase())) {
            taggingEvent = "TermsOfUse"
        } else if (url.contains("terms-conditions")) {
            taggingEvent = "TermsAndConditions"
        }
        // A URL matching neither string sends no tracking call.
        if (taggingEvent != null) {
            analyticsHelper.trackAction(taggingEvent,
                    AnalyticsConstants.SIGN_IN_LINK_CATEGORY_CONTEXT_ENTRY)
        }
    }

    /**
     * The error text is sent as the alert.message context value.
     */
    fun trackPasswordError(errorMsg: String) {
        analyticsHelper.trackAction("User Alert",
                Maps.immutableEntry("alert.message", errorMsg),
                AnalyticsConstants.USER_ALERT_TITLE_MESSAGE_ENTRY)
    }

    fun trackState() {
        analyticsHelper.trackStateWithSTEM("tools/login/createaccount", RegistrationPresenter::class.java.simpleName)
    }


    /**
     * Prechecks come straight from the configuration and permissions from getMarketingPermissions,
     * both for the CREATE operation. The view then redraws the legal form with the two.
     */
    private fun updateLegalForm(client: ClientConfiguration, dateOfBirth: Calendar?) {
        // Without a birthday, the legal form is set up for an adult
        val dateOfBirthday = dateOfBirth
                ?: Calendar.getInstance().apply {
                    add(Calendar.YEAR, -DEFAULT_ADULT_AGE_YEARS)
                }

        val requiredPrecheckings = client.getMarketingPrechekings(
                dateOfBirthday, ProfileOperation.CREATE)
        val requiredMarketingPermissions = getMarketingPermissions(dateOfBirthday, ProfileOperation.CREATE, client)

        view.setupLegalFormView(requiredPrecheckings, requiredMarketingPermissions)
    }


    /**
     * Codes are read from the clientConfiguration field rather than the client parameter; at every
     * call in this class the two are the same object. The method keeps the entries whose
     * permission code is listed and keeps their keys: with codes {A} and permissions {k1: A, k2:
     * B}, it returns {k1}.
     */
    private fun getMarketingPermissions(dateOfBirth: Calendar, operation: ProfileOperation, client: ClientConfiguration): Map<String, MarketingPermission> {
        val marketingCodes = clientConfiguration.getMarketingCodes(dateOfBirth, operation)
        return client.marketingPermissions
                .filterValues { marketingCodes.contains(it.code) }
                .toMap()
    }


    /**
     * The view gets the age result either way. Only an under-age result adds the child age-band
     * error banner.
     */
    fun enableFieldsToCreateAccount(isUserUnderAge: Boolean) {
        view.enableFieldsForDateOfBirthday(isUserUnderAge)
        if (isUserUnderAge) {
            view.showCreateAccountError("ERROR_PROFILE_UPDATE", R.string.banner_invalid_child_ageband)
        }
    }

    /**
     * Holds the values typed into the form. The birthday and legal codes come from presenter state
     * instead.
     */
    data class AccountForm(val firstName: String,
                           val lastName: String,
                           val password: String,
                           val countryCode: String,
                           val email: String,
                           val marketingFlags: Map<String, Boolean>,
                           val billingAddress: Address?)

}
