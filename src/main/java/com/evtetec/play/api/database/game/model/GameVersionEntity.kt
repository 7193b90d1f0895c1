/*
 * Maps one game version record in Firebase Realtime Database, stored under locale-prefixed keys
 * and a "value" key.
 */
package com.evtetec.play.api.database.game.model

import com.google.firebase.database.PropertyName

/**
 * All-null defaults give the no-argument constructor that Firebase deserialization needs.
 */
data class GameVersionEntity(
    @field:PropertyName("en_US_bundle_name") @get:PropertyName("en_US_bundle_name") val bundleName: String? = null,
    @field:PropertyName("en_US_url") @get:PropertyName("en_US_url") val url: String? = null,
    @field:PropertyName("value") @get:PropertyName("value") val version: String? = null
)
