/*
 * Turns a GameReferencedAssetEntity into a GameReferencedAsset, mapping the entity key to
 * gameAssetId and keeping its assetId.
 */
package com.evtetec.play.api.database.asset.model

import app.result.ErrorReporter

data class GameReferencedAsset(
    val gameAssetId: String,
    val assetId: String
) {
    companion object {
        fun parse(data: GameReferencedAssetEntity): GameReferencedAsset? {
            val key = data.key
            val assetId = data.assetId

            // A blank key or a null or blank assetId logs the whole entity and yields null, so
            // callers must handle null results.
            if (key.isBlank() || assetId.isNullOrBlank()) {
                ErrorReporter.logMessage(GameReferencedAsset::class.java, "Error parsing game referenced asset: $data")
                return null
            }

            return GameReferencedAsset(key, assetId)
        }
    }
}
