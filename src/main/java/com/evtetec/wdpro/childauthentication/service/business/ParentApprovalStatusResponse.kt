/*
 * Wraps an optional approval status and an optional list of service errors.
 */
package com.evtetec.wdpro.childauthentication.service.business

data class ParentApprovalStatusResponse(val data: ApprovalStatus?, val errorCode: List<ErrorCode>?)
