/*
 * Stored record that pairs a bundle key with a priority. The priority defaults to zero.
 */
package com.evtetec.play.api.database.asset.model

import app.database.events.KeyedEntity
import com.google.firebase.database.Exclude

data class CurrentAssetBundleEntity(
    @field:Exclude
    override var key: String = "",
    val priority: Int = 0,
) : KeyedEntity()
