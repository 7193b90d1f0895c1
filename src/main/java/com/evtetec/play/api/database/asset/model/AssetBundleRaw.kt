/*
 * Unchecked asset bundle in which every field is nullable. It is validated by AssetBundle.parse.
 */
package com.evtetec.play.api.database.asset.model

data class AssetBundleRaw(
    val key: String? = null,
    val url: String? = null,
    val version: String? = null,
    val zipName: String? = null,
    var filePath: String? = null,
)
