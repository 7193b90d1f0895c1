package com.evtetec.play.ui.gamescreen.model.dto

import json.SerializedField

/**
 * requestId comes before command here, unlike in BarcodePayload, so positional calls differ.
 * cameraType is serialized as "camera_type" and omitted when null.
 */
data class CameraPayload(override val requestId: String,
                    override val command: String,
                    @field:SerializedField("camera_type") val cameraType: Int? = null) : BasePayload {

    /**
     * cameraType accepts any Int; these are the two named values.
     */
    companion object {
        const val FRONT_CAMERA = 2
        const val BACK_CAMERA = 1
    }
}
