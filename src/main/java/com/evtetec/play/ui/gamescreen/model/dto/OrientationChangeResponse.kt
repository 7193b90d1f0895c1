/*
 * Reports a single orientation, given as text, in a response.
 */
package com.evtetec.play.ui.gamescreen.model.dto

data class OrientationChangeResponse(val orientation: String)
