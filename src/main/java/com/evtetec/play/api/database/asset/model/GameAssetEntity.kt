/*
 * Holds an asset record whose id, url, md5 and version are all optional and default to null.
 */
package com.evtetec.play.api.database.asset.model

import app.data.Excluded

data class GameAssetEntity(
    @Excluded val id: String? = null,
    @Excluded val url: String? = null,
    @Excluded val md5: String? = null,
    @Excluded val version: String? = null
)
