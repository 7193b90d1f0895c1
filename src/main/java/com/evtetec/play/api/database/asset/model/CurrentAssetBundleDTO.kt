package com.evtetec.play.api.database.asset.model

import com.shared.data.db.model.KeyedModel
import d.f.e.f.k_2

/**
 * All parameters have defaults; priority starts at 0 and key empty.
 */
data class CurrentAssetBundleDTO(
    @field:k_2
    override var key: String = "",
    val priority: Int = 0
) : KeyedModel()
