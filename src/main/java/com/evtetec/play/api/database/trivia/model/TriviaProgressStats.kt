/*
 * Turns one stats map entry into a TriviaProgressStats with no null fields, taking the question id
 * from the entry key rather than from the entity. When any of the five fields is missing, parse
 * reports the entry through ErrorReporter and returns null.
 */
package com.evtetec.play.api.database.trivia.model

import app.result.ErrorReporter

data class TriviaProgressStats(val questionId: String, val points: Int, val dateAnswered : String, val isCorrect: Boolean, val numberRound : Int, val numberQuestion : Int) {

    companion object {
        @JvmStatic
        fun parse(data : Map.Entry<String, TriviaProgressStatsEntity>) : TriviaProgressStats? {
            val dto = data.value

            // For example, an entity whose isCorrect is null is reported and skipped.
            if (dto.points == null || dto.dateAnswered == null || dto.isCorrect == null || dto.numberQuestion == null || dto.numberRound == null) {
                ErrorReporter.reportError("TriviaProgressStats" , "Unable to parse TriviaProgressStats due for some missing/invalids fields. dto: $dto", null)
                return null
            }

            // The null check above makes these !! assertions hold, since the vals cannot change.
            return TriviaProgressStats(
                    data.key,
                    dto.points!!,
                    dto.dateAnswered!!,
                    dto.isCorrect!!,
                    dto.numberRound!!,
                    dto.numberQuestion!!
            )
        }
    }
}
