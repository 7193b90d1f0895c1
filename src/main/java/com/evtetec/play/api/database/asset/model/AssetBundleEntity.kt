/*
 * Stored form of an asset bundle, matched by AssetBundle.equals. Its key field carries the
 * Firebase Exclude annotation.
 */
package com.evtetec.play.api.database.asset.model

import com.google.firebase.database.Exclude
import app.database.events.KeyedEntity

data class AssetBundleEntity(
    @field:Exclude
    override var key: String = "",
    val url: String = "",
    val version: String? = null,
    val zipName: String? = null,
) : KeyedEntity()
