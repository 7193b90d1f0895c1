package com.evtetec.play.api.database.location.model

import app.data.Required

/**
 * Defaults give Firebase the no-argument constructor it needs.
 */
data class LocationPermissionAccessEntity(
    @Required val required: Boolean = false,
    val image: String? = null
)
