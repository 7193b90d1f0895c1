/*
 * Pairs an HTTP status code with a service error code and message.
 */
package com.evtetec.wdpro.childauthentication.service.business

data class ErrorCode(val httpErrorCode: Int, val code: String, val message: String)
