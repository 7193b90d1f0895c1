/*
 * Pairs an overridden key, which the Firebase @Exclude annotation keeps out of mapping, with an
 * optional asset id that GameReferencedAsset.parse validates.
 */
package com.evtetec.play.api.database.asset.model

import app.data.Excluded
import com.google.firebase.database.Exclude
import app.database.events.KeyedEntity

data class GameReferencedAssetEntity(
    @Exclude override var key: String = "",
    @Excluded val assetId: String? = null
) : KeyedEntity()
