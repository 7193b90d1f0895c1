/*
 * Holds a required flag, false by default, and an optional image string.
 */
package com.evtetec.play.api.database.location.model

import com.evtetec.play.data.mapping.Required

data class LocationPermissionAccessEntity(
    @Required val required: Boolean = false,
    val image: String? = null
)
