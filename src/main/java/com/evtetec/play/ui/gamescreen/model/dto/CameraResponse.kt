/*
 * Reports only whether a camera operation succeeded, as one boolean.
 */
package com.evtetec.play.ui.gamescreen.model.dto

data class CameraResponse(val success: Boolean)
