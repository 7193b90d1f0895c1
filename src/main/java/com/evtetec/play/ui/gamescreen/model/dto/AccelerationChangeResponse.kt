package com.evtetec.play.ui.gamescreen.model.dto

/**
 * The device's own acceleration, gravity taken out, on the three axes.
 */
data class AccelerationChangeResponse(
    val x: Float,
    val y: Float,
    val z: Float
)
