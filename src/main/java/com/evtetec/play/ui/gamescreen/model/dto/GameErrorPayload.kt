/*
 * Describes an error with a required message plus optional code and details that default to null;
 * as a plain class, it has no generated equals or copy.
 */
package com.evtetec.play.ui.gamescreen.model.dto

class GameErrorPayload(
    val error: String,
    val code: Int? = null,
    val details: String? = null
)
