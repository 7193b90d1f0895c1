/*
 * Keyed asset bundle record whose key is excluded from Firebase field mapping, while url, version
 * and zip name are stored.
 */
package com.evtetec.play.api.database.asset.model

import app.database.events.KeyedEntity
import com.evtetec.play.data.mapping.FieldAnnotation
import com.google.firebase.database.Exclude

data class AssetBundleDTO(
    @field:Exclude
    override var key: String = "",
    @field:FieldAnnotation
    val url: String = "",
    val version: String? = null,
    val zipName: String? = null
) : KeyedEntity()
