package com.evtetec.wdpro.profile_ui.sign_in.presentation.view

import com.evtetec.wdpro.profile_ui.utils.LoginRequisites

/**
 * Interface exposed for Android Views that need to notify of navigation events that may require implementation.
 * Implementations of this activity must make sure to properly navigated to the destination named in the event.
 */
interface LoginFlow : FingerprintView {

    fun navigateToForgotPassword(email: String)

    /**
     * Unlike the String parameters of LoginFragment.OnLoginListener, these may be null, and
     * implementations must accept that.
     */
    fun navigateToAccountLocked(userOrEmail: String)

    fun navigateToAccountSecurityLocked(userOrEmail: String)

    fun navigateToRegistration(requisites: LoginRequisites)

    fun navigateToUserUnderMinAgeLogin()

    fun navigateToFingerprintLegal()

}
