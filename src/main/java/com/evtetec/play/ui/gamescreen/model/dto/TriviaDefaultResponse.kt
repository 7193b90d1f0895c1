/*
 * Holds a private success flag, false by default, and an optional error, null by default.
 */
package com.evtetec.play.ui.gamescreen.model.dto

data class TriviaDefaultResponse(
    private val success: Boolean = false,
    private val error: String? = null
)
