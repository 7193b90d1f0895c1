package com.evtetec.wdpro.childauthentication.service

import java.io.Serializable

/**
 * Because this is Serializable, ParentalApprovalState must be Serializable too, or writing it
 * fails.
 */
data class ParentalApprovalStatus(
    val state: ParentalApprovalState,
    val parentEmail: String,
    var consentUrl: String?,
    var okToResendEmail: Boolean
) : Serializable
