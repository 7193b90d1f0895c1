/*
 * Holds three immutable float components named x, y and z.
 */
package com.evtetec.play.ui.gamescreen.model.dto

data class ArPlaneExtent(
    val x: Float,
    val y: Float,
    val z: Float
)
