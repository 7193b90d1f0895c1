/*
 * Declares what the login presenter needs from its screen: control of the email, user and password
 * fields, error rendering, closing with or without an OK result, and read access to the entered
 * form, stored accounts, username regex and password visibility. It extends LoginFlow, so the same
 * view also carries whatever LoginFlow declares.
 */
package com.evtetec.wdpro.profile_ui.sign_in.presentation.view

import com.evtetec.wdpro.profile_ui.sign_in.presentation.presenter.LoginPresenter

interface LoginView : LoginFlow {

    fun disableEmailField()

    fun close()

    fun makePasswordFieldVisible()

    fun movePasswordFieldCursorToTheEnd()

    fun renderWrongCredentialsError(throwable: Throwable)

    fun fillUpUserFieldWithAutoCompleteOptions(accountNames: List<String>)

    fun closeWithResultOk()

    val userForm: LoginPresenter.UserForm

    val storedAccounts: Set<LoginPresenter.StoredAccount>

    val usernameRegex: String

    fun setUserFieldText(userFieldText: String?)

    fun clearPasswordField()

    val isPasswordVisible: Boolean

    fun maskPasswordField()

    /**
     * Overloaded with a String version below, so a flag key can hold either a Boolean or a String
     * value.
     */
    fun setFlag(key: String, value: Boolean)

    fun setFlag(key: String, value: String)

    val isEmailFieldFlagDisabled: Boolean

    fun renderError(throwable: Throwable)
}
