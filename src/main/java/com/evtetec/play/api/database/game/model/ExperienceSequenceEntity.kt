/*
 * Pairs an optional order number with an experience id, both null by default.
 */
package com.evtetec.play.api.database.game.model

data class ExperienceSequenceEntity(
    val order: Int? = null,
    val experienceId: String? = null
)
