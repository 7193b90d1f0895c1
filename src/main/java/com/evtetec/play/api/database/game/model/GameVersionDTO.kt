package com.evtetec.play.api.database.game.model

import d.d.a.b.f.FieldAnnotation
import d.f.e.f.p

/**
 * Field and getter carry the same p string; change both together.
 */
data class GameVersionDTO(
    @field:p("en_US_bundle_name") @get:p("en_US_bundle_name") val bundleName: String? = null,
    @FieldAnnotation
    @field:p("en_US_url") @get:p("en_US_url") val url: String? = null,
    @field:p("value") @get:p("value") val version: String? = null
)
