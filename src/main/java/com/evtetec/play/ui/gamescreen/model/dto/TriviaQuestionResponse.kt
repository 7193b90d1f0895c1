/*
 * Carries one trivia question outward. parse builds it from a stored question entity, copying each
 * field across. The defaults let it be constructed with no arguments.
 */
package com.evtetec.play.ui.gamescreen.model.dto

import com.evtetec.play.api.database.trivia.model.TriviaQuestionEntity

class TriviaQuestionResponse(
    val identifier: String = "",
    val question: String = "",
    val points: Int = 0,
    val correctAnswer: String = "",
    val otherAnswers: List<String>? = null,
    val funFact: String? = null,
) {
    companion object {
        @JvmStatic
        fun parse(question: TriviaQuestionEntity): TriviaQuestionResponse {
            return TriviaQuestionResponse(
                identifier = question.key,
                question = question.question,
                points = question.points,
                correctAnswer = question.correctAnswer,
                otherAnswers = question.otherAnswers?.toList()?.map { it.second },
                funFact = question.funFact,
            )
        }
    }
}
