/*
 * Carries three integer color channels, r, g and b, each defaulting to zero.
 */
package com.evtetec.play.ui.gamescreen.model.dto

data class CameraAverageColorResponse(
    val r: Int = 0,
    val g: Int = 0,
    val b: Int = 0
)
