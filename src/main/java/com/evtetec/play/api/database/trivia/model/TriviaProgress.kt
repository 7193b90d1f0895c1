/*
 * Turns a TriviaProgressEntity into an immutable TriviaProgress, converting each parsed stat entry
 * through TriviaProgressStats.parse and dropping entries it rejects. A missing completed or
 * highscore makes parse report the entity to ErrorReporter and return null.
 */
package com.evtetec.play.api.database.trivia.model

import app.result.ErrorReporter

data class TriviaProgress(
    val identifier: String,
    val completed: Boolean,
    val highscore: Int,
    val stats: List<TriviaProgressStats>,
    val dailyScores: Map<String, Int>,
    val updated: String?
) {
    companion object {
        @JvmStatic
        fun parse(dto: TriviaProgressEntity) : TriviaProgress? {
            // Stats are parsed before the null check, so this work also runs when the result ends
            // up null.
            val parsed = dto.parseStats.entries.mapNotNull { TriviaProgressStats.parse(it) }
            return if (dto.completed == null || dto.highscore == null) {
                ErrorReporter.instance.reportError("TriviaProgress", "Unable to parse TriviaProgress due for some missing/invalids fields. dto: $dto", null)
                null
            } else
                TriviaProgress(
                    dto.key,
                    dto.completed,
                    dto.highscore,
                    parsed,
                    dto.parseDailyScores,
                    dto.updated
                )
        }
    }
}
