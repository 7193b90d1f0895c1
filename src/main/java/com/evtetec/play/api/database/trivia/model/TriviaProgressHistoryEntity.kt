/*
 * Holds one trivia progress history record: a key marked @Exclude, a high score, a question total,
 * and raw stats and daily score maps. parseStats builds entities from the raw stats once, on first
 * access, and then reuses that map.
 */
package com.evtetec.play.api.database.trivia.model

import com.evtetec.play.data.mapping.DataField
import com.evtetec.play.data.mapping.Converter
import app.database.events.KeyedEntity
import com.google.firebase.database.Exclude

data class TriviaProgressHistoryEntity(
        @Exclude
        override var key : String = "",
        @DataField val highscore : Int? = null,
        @DataField val totalQuestions : Int? = null,
        @DataField val stats : HashMap<String, *>? = null,
        val dailyScores : HashMap<String, *>? = null,
        val updated : String? = null
) : KeyedEntity() {
    // Raw stats maps converted to entities, keyed like the raw stats
    @delegate:Exclude
    val parseStats : HashMap<String, TriviaProgressStatsEntity> by lazy {
        val result = HashMap<String, TriviaProgressStatsEntity>()
        val mapper = Converter.forClass(TriviaProgressStatsEntity::class.java)

        // A null stats map gives an empty result, not null.
        stats?.forEach {
            // Each value must be a map, and the converter must return an entity; otherwise the
            // cast throws, and the next access retries.
            result[it.key] = (mapper?.convert(it.value as HashMap<*, *>) as TriviaProgressStatsEntity)
        }

        return@lazy result
    }
}
