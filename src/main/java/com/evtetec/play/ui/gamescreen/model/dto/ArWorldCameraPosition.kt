/*
 * Mutable x, y and z values that start at zero when constructed without arguments.
 */
package com.evtetec.play.ui.gamescreen.model.dto

data class ArWorldCameraPosition(var x: Float = 0f, var y: Float = 0f, var z: Float = 0f)
