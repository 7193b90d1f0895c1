/*
 * Immutable orientation given as pitch, roll and yaw floats.
 */
package com.evtetec.play.ui.gamescreen.model.dto

data class Attitude(
    val pitch: Float,
    val roll: Float,
    val yaw: Float
)
