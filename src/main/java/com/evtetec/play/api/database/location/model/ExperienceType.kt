package com.evtetec.play.api.database.location.model

/**
 * Represents an individual type to be used by an experience
 */
data class ExperienceType(
    val available: Boolean = false,
    val mapping: String? = null,
    val waypointId: Int? = null,
    val expectedRssi: Int? = null
)
