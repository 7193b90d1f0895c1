/*
 * Image data and orientation as strings, both empty unless they are given.
 */
package com.evtetec.play.ui.gamescreen.model.dto

data class CameraCaptureResponse(
    val imageData: String = "",
    val imageOrientation: String = ""
)
