/*
 * Carries the result of a residency verification as a serializable value. The status decides which
 * of the three checks is true. The companion strings are codes to compare with errorCode, which
 * can be null.
 */
package com.evtetec.wdpro.profile_ui.utils

import java.io.Serializable

data class ResidencyVerificationResponse(val swid: String,
                                         val status: ResidencyVerificationStatus,
                                         val householdCount: Int,
                                         val validityEndDate: String?,
                                         val errorCode: String?) : Serializable {
    /**
     * Each check looks only at status, so exactly one of the three is true for any response.
     */
    fun cancelled() = status == ResidencyVerificationStatus.CANCEL

    fun error() = status == ResidencyVerificationStatus.ERROR

    fun success() = status == ResidencyVerificationStatus.SUCCESS

    /**
     * Two of these codes have string values without the _ERROR suffix, so compare errorCode with
     * the constants, not with their names.
     */
    companion object {
        const val USER_NOT_LOGGED_IN_ERROR = "USER_NOT_LOGGED_IN_ERROR"
        const val ACCESS_TOKEN_EXPIRED_ERROR = "ACCESS_TOKEN_EXPIRED_ERROR"
        const val PAGE_LOAD_ERROR = "PAGE_LOAD_ERROR"
        const val VALIDATION_FAILED_ERROR = "VALIDATION_FAILED"
        const val SERVICE_FAILED_ERROR = "SERVICE_FAILED"
        const val UNKNOWN_ERROR = "UNKNOWN_ERROR"
    }
}
