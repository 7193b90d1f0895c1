/*
 * Keyed record linking a location id to an optional image.
 */
package com.evtetec.play.api.database.location.model

import com.evtetec.play.data.mapping.KeyField

data class LocationAccessEntity(
    @KeyField
    val locationId: String = "",
    val image: String? = null
)
