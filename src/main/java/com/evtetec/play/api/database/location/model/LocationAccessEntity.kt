package com.evtetec.play.api.database.location.model

import persistence.KeyField

/**
 * Key field; every property has a default, so a no-argument constructor exists.
 */
data class LocationAccessEntity(
    @KeyField
    val locationId: String = "",
    val image: String? = null
)
