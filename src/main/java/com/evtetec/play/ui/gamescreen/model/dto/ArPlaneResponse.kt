/*
 * Plane result keyed by its identifier; every other field is optional and defaults to null.
 */
package com.evtetec.play.ui.gamescreen.model.dto

data class ArPlaneResponse(
    val identifier: String,
    val alignment: String? = null,
    val center: FloatArray? = null,
    val extent: ArPlaneExtent? = null,
    val transform: FloatArray? = null
)
