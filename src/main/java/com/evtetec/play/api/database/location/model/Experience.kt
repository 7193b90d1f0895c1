package com.evtetec.play.api.database.location.model

import java.util.HashMap

/**
 * Represents a single experience and its types.
 */
data class Experience(
        val id: Int?,
        val types: HashMap<String, ExperienceType>,
        val available: Boolean = false,
        val name: String? = null
)
