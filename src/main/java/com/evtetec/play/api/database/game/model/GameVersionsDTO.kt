package com.evtetec.play.api.database.game.model

import app.common.core.data.annotation.FieldAnnotation

/**
 * The only field defaults to null, so Kotlin also generates a no-argument constructor.
 */
data class GameVersionsDTO(
        @field:FieldAnnotation
        val current: GameVersionDTO? = null
)
