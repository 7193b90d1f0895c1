/*
 * Holds a child's parental approval state, parent email and consent link.
 */
package com.evtetec.wdpro.childauthentication.service.business

data class ApprovalStatus(
    val state: ApprovalState,
    val parentEmail: String,
    var consentUrl: String?,
    val okToResendEmail: Boolean
)
