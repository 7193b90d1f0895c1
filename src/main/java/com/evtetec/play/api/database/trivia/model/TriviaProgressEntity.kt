/*
 * Holds a trivia progress record read from a Bundle2, with raw map fields that lazy properties
 * turn into typed values. parseStats keeps stat values that are already TriviaProgressStatsEntity,
 * converts map values through Converter, and reports any it cannot convert. parseDailyScores
 * converts each daily score with Converter.convertOrDefault. Both are excluded from Firebase
 * serialization and computed once on first access.
 */
package com.evtetec.play.api.database.trivia.model

import com.evtetec.play.data.mapping.Converter
import com.evtetec.play.data.mapping.Optional
import app.database.events.KeyedEntity
import app.database.events.Bundle2
import app.result.ErrorReporter
import com.google.firebase.database.Exclude

data class TriviaProgressEntity(
    @Exclude
    override var key: String = "",
    @Optional
    val completed: Boolean? = null,
    @Optional
    val highscore: Int? = null,
    val stats: HashMap<String, *>? = null,
    val history: HashMap<String, *>? = null,
    val dailyScores: HashMap<String, *>? = null,
    val updated: String? = null
) : KeyedEntity() {

    // Raw stat values are either already entities or maps that still need converting
    @delegate:Exclude
    val parseStats by lazy {
        val parsed = HashMap<String, TriviaProgressStatsEntity>()

        // This mapper is looked up once before the loop; if it is null, every map-valued stat
        // yields null and is reported.
        val mapper  = Converter.forClass(TriviaProgressStatsEntity::class.java)

        stats?.forEach {
            val value = it.value
            val valueParsed = when (value) {
                is TriviaProgressStatsEntity -> value
                else -> mapper?.convert(value as HashMap<*, *>)
            }

            if (valueParsed != null) {
                parsed[it.key] = valueParsed
            }
            else {
                ErrorReporter.instance.reportError(javaClass.simpleName, "Error when trying to parse stat: $value", null)
            }
        }

        parsed
    }

    @delegate:Exclude
    val parseDailyScores by lazy {
        val parsed = HashMap<String, Int>()

        dailyScores?.forEach {
            val parsedValue = Converter.convertOrDefault(it.value, Int::class.java, 0)
            // A key is kept only when the conversion returns a non-null value.
            if (parsedValue != null)
                parsed[it.key] = parsedValue
        }

        parsed
    }

    companion object {
        /**
         * Returns null when data is null; otherwise it returns whatever Bundle2.read gives back.
         */
        fun parse(data: Bundle2?) : TriviaProgressEntity? {
            return data?.read(TriviaProgressEntity::class.java)
        }
    }

}
