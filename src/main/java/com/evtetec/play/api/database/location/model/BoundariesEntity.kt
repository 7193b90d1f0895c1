package com.evtetec.play.api.database.location.model

import com.evtetec.play.data.mapping.Serialized
import com.google.firebase.database.PropertyName

/**
 * Represents the bounds of an area.
 *
 * All values default to 0.0.
 *
 * Details are represented on the database as doubles, named:
 * - neLatitude
 * - neLongitude
 * - swLatitude
 * - swLongitude
 */
data class BoundariesEntity(
    @field:Serialized
    @PropertyName("neLatitude")
    @get:PropertyName("neLatitude")
    val northLatitude: Double = 0.0,

    @field:Serialized
    @PropertyName("neLongitude")
    @get:PropertyName("neLongitude")
    val eastLongitude: Double = 0.0,

    @field:Serialized
    @PropertyName("swLatitude")
    @get:PropertyName("swLatitude")
    val southLatitude: Double = 0.0,

    @field:Serialized
    @PropertyName("swLongitude")
    @get:PropertyName("swLongitude")
    val westLongitude: Double = 0.0
)
