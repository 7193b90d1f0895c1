/*
 * A view contract for refreshing fingerprint controls and showing the fingerprint first-use dialog
 * after login.
 */
package com.evtetec.wdpro.profile_ui.sign_in.presentation.view

import com.evtetec.wdpro.profile_ui.mvp.LoadingIndicatorView
import com.evtetec.wdpro.profile_ui.utils.LoginRequisites

interface FingerprintView : LoadingIndicatorView {

    fun updateFingerprintViews(enrolled: Boolean)

    fun showFingerprintFirstUseDialog(loginRequisites: LoginRequisites?)
}
