package com.evtetec.wdpro.profile_ui

import com.evtetec.wdpro.aligator.IntentNavigationEntry
import com.evtetec.wdpro.profile_ui.model.ProfileLandingRows
import com.evtetec.wdpro.profile_ui.model.adapter_items.ProfileLandingRowItem
import com.evtetec.wdpro.profile_ui.ui.activities.base.ScreenBaymaxDesign

/**
 * This class holds configuration parameters for the profile module. Use [Builder] to pass in specific parameters.
 */
open class ProfileConfiguration internal constructor(profileConfigurationBuilder: Builder) {

    /**
     * Set to true to hide the marketing option in incremental registration.
     */
    val isMarketingHideInIncrementalReg: Boolean =
        profileConfigurationBuilder.hideMarketingIncrementalReg

    /**
     * Whether the Reset PIN option is available. Defaults to false.
     */
    val isResetPinAvailable: Boolean =
        profileConfigurationBuilder.resetPinAvailable

    /**
     * Every property is read from the builder once, at construction. Reassigning builder fields
     * afterwards does not change an existing configuration. This one is open, so a subclass may
     * return something other than the builder value.
     */
    open val isInternationalPhoneNumbersEnabled: Boolean =
        profileConfigurationBuilder.internationalPhoneNumbersEnabled

    /**
     * Set to false if payment method should not support a phone number.
     */
    val isPaymentMethodPhoneEnabled: Boolean = profileConfigurationBuilder.paymentMethodPhoneEnabled

    /**
     * Controls whether screen recording is enabled or not. Defaults to false.
     */
    val isScreenRecordingEnabled: Boolean = profileConfigurationBuilder.screenRecordingEnabled

    /**
     * Whether security questions are supported in the app. Defaults to true.
     */
    val isSecurityQuestionsSupported: Boolean = profileConfigurationBuilder.securityQuestionsSupported

    val profileBaymaxConfiguration: BaymaxType = profileConfigurationBuilder.profileBaymaxConfiguration

    open val profileLandingRows: ProfileLandingRows = profileConfigurationBuilder.profileLandingRows

    /**
     * The builder field is lateinit. Building before withProfileNavEntriesBuilderProvider has been
     * called throws UninitializedPropertyAccessException here.
     */
    val profileNavEntriesBuilderProvider: ProfileNavEntriesBuilderProvider =
        profileConfigurationBuilder.profileNavEntriesBuilderProvider

    /**
     * This stays null unless withResetPin was called. It is a var, so it can still be replaced
     * after build().
     */
    var resetPinNavEntry: IntentNavigationEntry? = profileConfigurationBuilder.resetPinNavEntry

    /**
     * This indicates the type of Baymax bar that a Profile screen will provide.
     */
    enum class BaymaxType(open val id: Int) {
        /**
         * This is a Profile screen that has the Baymax app configured.
         */
        BAYMAX_APP(ScreenBaymaxDesign.BAYMAX_ID),

        /**
         * Baymax will not be configured for this Profile screen.
         */
        NO_BAYMAX_APP(ScreenBaymaxDesign.NO_BAYMAX_ID);

        /**
         * This method converts the baymax type to the base screen type.
         */
        fun toScreenDesign(): ScreenBaymaxDesign.Type {
            // Only BAYMAX_ID maps to BAYMAX_SCREEN, so any other id falls through to
            // NO_BAYMAX_SCREEN.
            return if (id == ScreenBaymaxDesign.BAYMAX_ID) {
                ScreenBaymaxDesign.Type.BAYMAX_SCREEN
            } else {
                ScreenBaymaxDesign.Type.NO_BAYMAX_SCREEN
            }
        }
    }

    /**
     * Builder that should be given to the `ProfileConfiguration` constructor call.
     */
    open class Builder {

        /**
         * Setters are private, so the with* methods are the only way to change a value. Each
         * returns this so calls can be chained before build().
         */
        var hideMarketingIncrementalReg: Boolean = DEFAULT_HIDE_MARKETING_INCREMENTAL_REG
            private set

        /**
         * There is no default here. withProfileNavEntriesBuilderProvider must be called before
         * build().
         */
        lateinit var profileNavEntriesBuilderProvider: ProfileNavEntriesBuilderProvider
            private set

        var resetPinAvailable: Boolean =
            DEFAULT_RESET_PIN_AVAILABLE
            private set

        var resetPinNavEntry: IntentNavigationEntry? = null
            private set

        var screenRecordingEnabled: Boolean = DEFAULT_SCREEN_RECORDING_ENABLED
            private set

        var securityQuestionsSupported: Boolean = DEFAULT_SECURITY_QUESTIONS_SUPPORTED
            private set

        var internationalPhoneNumbersEnabled: Boolean = DEFAULT_INTERNATIONAL_PHONE_NUMBERS_ENABLED
            private set

        var paymentMethodPhoneEnabled: Boolean = DEFAULT_PAYMENT_METHOD_PHONE_ENABLED
            private set

        var profileBaymaxConfiguration: BaymaxType = DEFAULT_PROFILE_BAYMAX_CONFIGURATION
            private set

        var profileLandingRows: ProfileLandingRows = DEFAULT_PROFILE_LANDING_ROWS
            private set

        /**
         * Construct a [ProfileConfiguration] object for use within the Profile module.
         *
         * @return A Profile Configuration with appropriate values based on what was provided to the builder.
         */
        open fun build() =
            ProfileConfiguration(this)

        /**
         * Indicates whether the Profile UI screen this configuration is applied to should support Baymax or not.
         *
         * @param baymaxType The type of Baymax type a Profile screen will use. This defaults to [DEFAULT_PROFILE_BAYMAX_CONFIGURATION] .
         * @return This builder.
         */
        fun withBaymaxConfiguration(baymaxType: BaymaxType): Builder {
            this.profileBaymaxConfiguration = baymaxType
            return this
        }

        /**
         * Indicates if international phone numbers should be allowed or not.
         *
         * @param isInternationalPhoneNumbersEnabled `true` to allow international phone numbers.
         * Defaults to [DEFAULT_INTERNATIONAL_PHONE_NUMBERS_ENABLED].
         * @return This builder.
         */
        fun withInternationalPhoneNumbersEnabled(isInternationalPhoneNumbersEnabled: Boolean): Builder {
            this.internationalPhoneNumbersEnabled = isInternationalPhoneNumbersEnabled
            return this
        }

        /**
         * The value is stored as given: true hides the marketing option and false shows it.
         */
        fun withNoMarketingIncrementalReg(isMarketingHideInIncrementalReg: Boolean): Builder {
            this.hideMarketingIncrementalReg = isMarketingHideInIncrementalReg
            return this
        }

        /**
         * Indicates if PaymentMethod should allow a phone number.
         *
         * @param paymentMethodPhoneEnabled `true` means the Payment Method screen will allow the user to enter a phone number.
         * @return This builder.
         */
        fun withPaymentMethodPhoneEnabled(paymentMethodPhoneEnabled: Boolean): Builder {
            this.paymentMethodPhoneEnabled = paymentMethodPhoneEnabled
            return this
        }

        /**
         * Sets the rows that appear on the Profile Landing screen. This can be used to specify only some of the rows.
         * Defaults to [DEFAULT_PROFILE_LANDING_ROWS].
         *
         * @param profileLandingRows The rows to show on the Profile Landing screen.
         * @return This builder.
         */
        fun withProfileLandingRows(profileLandingRows: ProfileLandingRows): Builder {
            this.profileLandingRows = profileLandingRows
            return this
        }

        /**
         * This call is required, because build() fails without it.
         */
        fun withProfileNavEntriesBuilderProvider(
            profileNavEntriesBuilderProvider: ProfileNavEntriesBuilderProvider
        ): Builder {
            this.profileNavEntriesBuilderProvider = profileNavEntriesBuilderProvider
            return this
        }

        /**
         * Sets the Reset PIN navigation entry for the Profile library. This method is used to specify the behavior the
         * library should use when navigating to Reset PIN. This is used in conjunction with [withResetPinAvailable].
         *
         * @param resetPinNavEntry The navigation entry used for the ad-hoc flow of "Reset PIN".
         * @return This builder.
         */
        fun withResetPin(resetPinNavEntry: IntentNavigationEntry): Builder {
            // The parameter is non-null, so this cannot clear an entry that was already set.
            this.resetPinNavEntry = resetPinNavEntry
            return this
        }

        /**
         * Indicates if the Profile UI should show the Reset PIN option. If `true` is passed, a navigation entry for
         * "Reset PIN" should be passed into `ProfileConfiguration.Builder` via [withResetPin].
         *
         * @param isResetPinAvailable If `true`, the Reset PIN option is shown.
         * @return This builder.
         */
        fun withResetPinAvailable(isResetPinAvailable: Boolean): Builder {
            // This is stored without checking that withResetPin was called. Availability can be
            // true while resetPinNavEntry is still null.
            this.resetPinAvailable = isResetPinAvailable
            return this
        }

        /**
         * Indicates whether or not the user can record their screen. Defaults to `false`.
         *
         * @param isScreenRecordingEnabled
         * `true` will enable screen recording.
         *        `false` will disable screen recording.
         * @return This builder.
         */
        fun withScreenRecordingEnabled(isScreenRecordingEnabled: Boolean): Builder {
            this.screenRecordingEnabled = isScreenRecordingEnabled
            return this
        }

        /**
         * Indicates if security questions are supported or not in the app.
         *
         * @param isSecurityQuestionsSupported `true` means the app is ready to support security questions. `false` means not to support it.
         * Defaults to `true`.
         * @return This builder.
         */
        fun withSecurityQuestions(isSecurityQuestionsSupported: Boolean): Builder {
            this.securityQuestionsSupported = isSecurityQuestionsSupported
            return this
        }
    }

    companion object {
        const val DEFAULT_ENVIRONMENT = "stage"
        const val DEFAULT_HIDE_MARKETING_INCREMENTAL_REG = false

        const val DEFAULT_LOG_LEVEL = 2 // VERBOSE

        const val DEFAULT_RESET_PIN_AVAILABLE = false

        const val DEFAULT_PROXY_ENABLED = false
        const val DEFAULT_PROXY_IP = ""
        const val DEFAULT_PROXY_PORT = ""
        const val DEFAULT_SCREEN_RECORDING_ENABLED = false
        const val DEFAULT_SECURITY_QUESTIONS_SUPPORTED = true
        const val DEFAULT_INTERNATIONAL_PHONE_NUMBERS_ENABLED = true
        const val DEFAULT_PAYMENT_METHOD_PHONE_ENABLED = true
        const val THIRTY_SECONDS = 30
        const val DEFAULT_SERVICE_TIMEOUT = THIRTY_SECONDS
        const val DEFAULT_VERSION = 0

        @JvmStatic
        val DEFAULT_PROFILE_BAYMAX_CONFIGURATION = BaymaxType.BAYMAX_APP

        // Second argument of each row is the row's action id
        @JvmStatic
        val DEFAULT_PROFILE_LANDING_ROWS = ProfileLandingRows()
            .addItemWithIcon(R.string.profile_row_name_birthday_header, ProfileLandingRowItem.NAME_AND_BIRTHDAY_ACTION)
            .addItemWithoutIcon(R.string.profile_row_memberships_and_passes_header, ProfileLandingRowItem.MEMBERSHIPS_AND_PASSES_ACTION)
            .addItemWithIcon(R.string.profile_row_magicbands_and_cards_header, ProfileLandingRowItem.MAGICBANDS_AND_CARDS_ACTION)
            .addItemWithIcon(R.string.profile_row_sign_in_credentials_header, ProfileLandingRowItem.SIGN_IN_CREDENTIALS_ACTION)
            .addItemWithIcon(R.string.profile_row_address_phone_header, ProfileLandingRowItem.ADDRESS_AND_PHONE_ACTION)
            .addItemWithIcon(R.string.profile_row_push_notification_preferences_header, ProfileLandingRowItem.PUSH_NOTIFICATION_PREFERENCES_ACTION)
            .addItemWithIcon(R.string.profile_row_disney_communications_header, ProfileLandingRowItem.DISNEY_COMMUNICATIONS_ACTION)
            .addItemWithIcon(R.string.profile_row_payment_method_header, ProfileLandingRowItem.PAYMENT_METHOD_ACTION)
    }
}
