/*
 * Holds a reported image's name, width, height and a float array transform.
 */
package com.evtetec.play.ui.gamescreen.model.dto

data class ArImageUpdateResponse(
    val name: String,
    val width: Float,
    val height: Float,
    val transform: FloatArray
)
