package com.evtetec.play.api.database.game.model

import com.evtetec.play.data.mapping.FieldAnnotation
import com.google.firebase.database.PropertyName

/**
 * Field and getter carry the same PropertyName string; change both together.
 */
data class GameVersionDTO(
    @field:PropertyName("en_US_bundle_name") @get:PropertyName("en_US_bundle_name") val bundleName: String? = null,
    @FieldAnnotation
    @field:PropertyName("en_US_url") @get:PropertyName("en_US_url") val url: String? = null,
    @field:PropertyName("value") @get:PropertyName("value") val version: String? = null
)
