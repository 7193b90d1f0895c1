package com.evtetec.play.api.database.asset.model

import app.data.ExcludedField
import app.database.events.DatabaseEntity
import com.google.firebase.database.Exclude

/**
 * Key is kept out of the stored fields by Firebase's Exclude annotation.
 */
data class AssetBundleEntity(
    @field:Exclude
    override var key: String = "",
    @field:ExcludedField
    val url: String = "",
    val version: String? = null,
    val zipName: String? = null,
) : DatabaseEntity()
