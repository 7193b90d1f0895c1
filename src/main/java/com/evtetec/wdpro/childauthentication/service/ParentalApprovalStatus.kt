package com.evtetec.wdpro.childauthentication.service

import com.evtetec.wdpro.childauthentication.service.business.ApprovalState
import java.io.Serializable

/**
 * Because this is Serializable, ApprovalState must be Serializable too (an enum is), or writing it
 * fails.
 */
data class ParentalApprovalStatus(
    val state: ApprovalState,
    val parentEmail: String,
    var consentUrl: String?,
    var okToResendEmail: Boolean
) : Serializable
