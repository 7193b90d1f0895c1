/*
 * Carries one integer camera status, meant to be one of the four constants below.
 */
package com.evtetec.play.ui.gamescreen.model.dto

import androidx.annotation.IntDef

data class CameraStatusResponse(val status: Int) {

    /**
     * SOURCE retention limits the IntDef check to lint, so at runtime status is a plain Int and
     * any value is accepted.
     */
    @Retention(AnnotationRetention.SOURCE)
    @IntDef(
        STATUS_NOT_DETERMINED,
        STATUS_RESTRICTED,
        STATUS_DENIED,
        STATUS_AUTHORIZED
    )

    annotation class CameraStatus

    companion object {
        const val STATUS_NOT_DETERMINED = 0
        const val STATUS_RESTRICTED = 1
        const val STATUS_DENIED = 2
        const val STATUS_AUTHORIZED = 3
    }
}
