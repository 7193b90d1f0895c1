package com.evtetec.play.api.database.game.model

/**
 * Used to describe experience sequence items.
 */
data class ExperienceSequenceDTO(
    val order: Int? = null,
    val experienceId: String? = null
)
