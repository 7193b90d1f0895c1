/*
 * Describes a rectangular area by its north-east and south-west corners. The database uses the
 * ne/sw keys, while Kotlin uses north, east, south and west names.
 */
package com.evtetec.play.api.database.location.model

import com.evtetec.play.data.mapping.FieldAnnotation
import com.google.firebase.database.PropertyName

/**
 * All four values default to 0.0, so the class has a no-argument constructor and a missing key
 * reads as 0.0.
 */
data class BoundariesDTO (
    @field:FieldAnnotation @field:PropertyName("neLatitude") @get:PropertyName("neLatitude") val northLatitude: Double = .0,
    @field:FieldAnnotation @field:PropertyName("neLongitude") @get:PropertyName("neLongitude") val eastLongitude: Double = .0,
    @field:FieldAnnotation @field:PropertyName("swLatitude") @get:PropertyName("swLatitude") val southLatitude: Double = .0,
    @field:FieldAnnotation @field:PropertyName("swLongitude") @get:PropertyName("swLongitude") val westLongitude: Double = .0
)
