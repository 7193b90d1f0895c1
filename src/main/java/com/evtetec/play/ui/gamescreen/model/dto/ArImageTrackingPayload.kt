/*
 * Immutable request that carries an image's name, path and width, plus a fallback flag.
 */
package com.evtetec.play.ui.gamescreen.model.dto

data class ArImageTrackingPayload(
    override val requestId: String,
    override val command: String,
    val imageName: String,
    val imagePath: String,
    val imageWidth: Float,
    val useFallback: Boolean
) : BasePayload
