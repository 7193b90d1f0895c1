package com.evtetec.play.api.database.asset.model

import com.google.firebase.database.Exclude

/**
 * All fields default to null, so the class also gets a no-argument constructor.
 */
data class GameAssetEntity(
    @Exclude val id: String? = null,
    @Exclude val url: String? = null,
    @Exclude val md5: String? = null,
    @Exclude val version: String? = null
)
