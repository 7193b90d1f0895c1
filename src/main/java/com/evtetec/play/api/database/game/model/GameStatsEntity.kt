/*
 * Holds game statistics as an optional string-keyed map, alongside created and updated strings.
 */
package com.evtetec.play.api.database.game.model

import com.evtetec.play.data.mapping.Buffer
import com.evtetec.play.data.mapping.FieldAnnotation

data class GameStatsEntity(
        @Buffer
        val created: String? = null,
        val updated: String? = null,
        @FieldAnnotation
        val stats: Map<String, Any>? = null
)
