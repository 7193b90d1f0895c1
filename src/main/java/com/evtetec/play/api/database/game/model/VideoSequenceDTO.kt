/*
 * Holds an optional order and path for a video step, both null by default.
 */
package com.evtetec.play.api.database.game.model

data class VideoSequenceDTO(
        val order: Int? = null,
        val path: String? = null
)
