/*
 * Holds the current game version in a single nullable field marked with FieldAnnotation.
 */
package com.evtetec.play.api.database.game.model

import com.evtetec.play.data.mapping.FieldAnnotation

data class GameVersionsDTO(
        @field:FieldAnnotation
        val current: GameVersionDTO? = null
)
