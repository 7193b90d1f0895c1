/*
 * Holds created and updated strings plus a free-form stats map; only created carries
 * OptionalField.
 */
package com.evtetec.play.api.database.game.model

import com.evtetec.play.data.mapping.FieldAnnotation
import com.evtetec.play.data.mapping.OptionalField

data class GameStatsDTO(
        @OptionalField
        val created: String? = null,
        val updated: String? = null,
        @FieldAnnotation
        val stats: Map<String, Any>? = null
)
