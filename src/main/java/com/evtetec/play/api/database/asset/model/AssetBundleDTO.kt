package com.evtetec.play.api.database.asset.model

import com.shared.data.db.model.KeyedModel
import com.shared.data.db.mapping.FieldAnnotation
import d.f.e.f.k_2

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor.
 */
data class AssetBundleDTO(
    @field:k_2
    override var key: String = "",
    @field:FieldAnnotation
    val url: String = "",
    val version: String? = null,
    val zipName: String? = null
) : KeyedModel()
