/*
 * Request to save one photo's image data, implementing BasePayload.
 */
package com.evtetec.play.ui.gamescreen.model.dto

internal data class SavePhotoPayload(
    override val requestId: String,
    override val command: String,
    val imageData: String
) : BasePayload
