/*
 * Wraps one integer count of questions in a response object.
 */
package com.evtetec.play.ui.gamescreen.model.dto

data class TriviaNumberOfQuestionResponse(
    val numberOfQuestions: Int
)
