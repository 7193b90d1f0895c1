/*
 * Turns either stored answered-question record into one app model, copying the key as id and
 * keeping the date as given.
 */
package com.evtetec.play.api.database.trivia.model

class TriviaAnsweredQuestion(
    val id: String,
    val isCorrect: Boolean,
    val answeredDate: String
) {
    companion object {
        @JvmStatic
        fun parse(data: TriviaAnsweredQuestionEntity) = TriviaAnsweredQuestion(
            id = data.key,
            isCorrect = data.isCorrect,
            answeredDate = data.answeredDate
        )

        @JvmStatic
        fun parse(data: TriviaOldAnsweredQuestionEntity) = TriviaAnsweredQuestion(
            id = data.key,
            isCorrect = data.isCorrect ?: data.correct ?: false,
            answeredDate = data.answeredDate
        )
    }
}
