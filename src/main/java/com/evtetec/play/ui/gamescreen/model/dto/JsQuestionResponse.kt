/*
 * Carries a questions value of any type, null by default, in a response.
 */
package com.evtetec.play.ui.gamescreen.model.dto

data class JsQuestionResponse(val questions: Any? = null)
