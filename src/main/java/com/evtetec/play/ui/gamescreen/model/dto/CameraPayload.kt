package com.evtetec.play.ui.gamescreen.model.dto

import com.google.gson.annotations.SerializedName

/**
 * requestId comes before command here, unlike in BarcodePayload, so positional calls differ.
 * cameraType is serialized as "camera_type" and omitted when null.
 */
data class CameraPayload(override val requestId: String,
                    override val command: String,
                    @field:SerializedName("camera_type") val cameraType: Int? = null) : BasePayload {

    /**
     * cameraType accepts any Int; these are the two named values.
     */
    companion object {
        const val FRONT_CAMERA = 2
        const val BACK_CAMERA = 1
    }

    /** The square of a camera frame, in pixels, whose colour is averaged. */
    data class CameraRegion(val x: Int, val y: Int, val size: Int)
}
