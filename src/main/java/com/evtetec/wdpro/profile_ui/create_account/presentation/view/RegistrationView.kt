/*
 * Lists what a registration screen must be able to do: toggle its inputs and the create-account
 * button, hide progress, show specific errors or success, handle the date-of-birth and underage
 * fields, and show or hide marketing and legal consent.
 */
package com.evtetec.wdpro.profile_ui.create_account.presentation.view

import com.evtetec.wdpro.profile_ui.mvp.BaseView
import com.evtetec.wdpro.service.model.MarketingPermission

interface RegistrationView : BaseView {
    fun enableCreateAccountButton(enabled: Boolean)

    fun enableDateOfBirthday()

    fun enableInputs(enabled: Boolean)

    fun onHideProgress()

    fun showAccountCreatedDialog()

    fun showCreateAccountError(
        tag: String,
        messageId: Int
    )

    fun showInvalidAddress()

    fun showPasswordError(messageId: Int)

    fun showUserAlreadyTaken()

    fun showBannerError()

    /**
     * Defaults to the generic banner error, so an implementer needs to override it only to show a
     * distinct message.
     */
    fun showClientConfigurationError() {
        showBannerError()
    }

    fun requestfocusDateOfBirthday()

    fun enableFieldsForDateOfBirthday(isUnderage: Boolean)

    fun onRegistrationSuccessful()

    fun onHideProgressLoader()

    fun showMarketing()

    fun hideMarketing()

    fun setupLegalFormView(marketingFlags: Map<String, Boolean>, marketingPermissions: Map<String, MarketingPermission>)

}
