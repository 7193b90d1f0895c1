/*
 * Carries a players value of any type, null by default, in a response.
 */
package com.evtetec.play.ui.gamescreen.model.dto

data class JsPlayerResponse(val players: Any? = null)
