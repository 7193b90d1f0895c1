/*
 * Turns a stored game asset entity into a GameAsset only when id, url, md5 and version are all
 * non-blank. Otherwise it reports the entity and returns null.
 */
package com.evtetec.play.api.database.asset.model

import app.result.ErrorReporter
import app.util2.DateParser

data class GameAsset(
    val id: String,
    val url: String,
    val md5Hash: String,
    val version: String,
    val fileName: String
) {
    companion object {
        fun parse(data: GameAssetEntity): GameAsset? {
            val id = data.id
            val url = data.url
            val md5Hash = data.md5
            val version = data.version

            val parsed =
                if (!id.isNullOrBlank() && !url.isNullOrBlank() && !md5Hash.isNullOrBlank() && !version.isNullOrBlank()) {
                    // The id gets a dot and the extension that getFileExtension finds in the URL.
                    // For example, id "intro" with extension "mp4" gives "intro.mp4". A null
                    // extension leaves the bare id.
                    val fileName = id + (DateParser.getFileExtension(url)?.let { ".$it" } ?: "")
                    GameAsset(
                        id = id,
                        url = url,
                        md5Hash = md5Hash,
                        version = version,
                        fileName = fileName
                    )
                } else {
                    ErrorReporter.reportWithTag(
                        GameAsset::class.java,
                        "Error parsing game asset: $data"
                    )
                    null
                }
            return parsed
        }
    }
}
