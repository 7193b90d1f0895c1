/*
 * Keyed priority record, zero by default, whose key is excluded from Firebase mapping.
 */
package com.evtetec.play.api.database.asset.model

import app.database.events.KeyedEntity
import com.google.firebase.database.Exclude

data class CurrentAssetBundleDTO(
    @field:Exclude
    override var key: String = "",
    val priority: Int = 0
) : KeyedEntity()
