/*
 * Carries a stored question outward with its type, tag keys and free-form data. parse builds it
 * from an entity, keeping only each tag's key.
 */
package com.evtetec.play.ui.gamescreen.model.dto

import com.evtetec.play.api.database.trivia.model.TriviaTypedTaggedQuestionEntity

class TriviaTaggedAndTypedQuestionResponse(
    val identifier: String,
    val type: String,
    val tags: List<String>,
    val questionData: Any
) {
    companion object {
        @JvmStatic
        fun parse(question: TriviaTypedTaggedQuestionEntity): TriviaTaggedAndTypedQuestionResponse {
            return TriviaTaggedAndTypedQuestionResponse(
                identifier = question.key,
                type = question.type,
                tags = question.tags.map { it.key },
                questionData = question.questionData ?: Object(),
            )
        }
    }
}
