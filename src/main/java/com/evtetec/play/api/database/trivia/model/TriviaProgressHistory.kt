/*
 * Turns a TriviaProgressHistoryEntity into a TriviaProgressHistory, parsing its stats through
 * TriviaProgressStats.parse and dropping rejected entries. Only a missing highscore makes parse
 * report the entity and return null. dailyScores is passed through as its raw map and is not
 * converted.
 */
package com.evtetec.play.api.database.trivia.model

import app.result.ErrorReporter

data class TriviaProgressHistory(
    var date: String,
    val highscore: Int,
    val stats: List<TriviaProgressStats>,
    val dailyScores: HashMap<String, *>?,
    val updated: String?
) {

    companion object {
        @JvmStatic
        fun parse(dto: TriviaProgressHistoryEntity) : TriviaProgressHistory? {
            val parsed = dto.parseStats.entries.mapNotNull { TriviaProgressStats.parse(it) }
            return if (dto.highscore == null) {
                ErrorReporter.instance.reportError("TriviaProgressHistory", "Unable to parse TriviaProgressHistory due for some missing/invalids fields. dto: $dto", null)
                null
            } else
                TriviaProgressHistory(
                    dto.key,
                    dto.highscore,
                    parsed,
                    dto.dailyScores,
                    dto.updated
                )
        }
    }
}
