/*
 * Mutable holder for a camera position plus view and projection matrices, both empty by default.
 */
package com.evtetec.play.ui.gamescreen.model.dto

data class ArWorldResponse(
    var cameraPosition: ArWorldCameraPosition = ArWorldCameraPosition(),
    var viewMatrix: FloatArray = FloatArray(0),
    var projectionMatrix: FloatArray = FloatArray(0)
)
