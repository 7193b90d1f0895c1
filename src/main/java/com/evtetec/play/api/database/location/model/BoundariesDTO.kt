package com.evtetec.play.api.database.location.model

import com.app.core.model.annotation.FieldAnnotation
import d.f.e.f.p

/**
 * Each edge defaults to 0.0, so an unset box collapses to the single point at latitude 0,
 * longitude 0.
 */
data class BoundariesDTO (
    @field:FieldAnnotation @field:p("neLatitude") @get:p("neLatitude") val northLatitude: Double = .0,
    @field:FieldAnnotation @field:p("neLongitude") @get:p("neLongitude") val eastLongitude: Double = .0,
    @field:FieldAnnotation @field:p("swLatitude") @get:p("swLatitude") val southLatitude: Double = .0,
    @field:FieldAnnotation @field:p("swLongitude") @get:p("swLongitude") val westLongitude: Double = .0
)
