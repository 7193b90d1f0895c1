/*
 * Holds a checked asset bundle built from a raw record. parse accepts a raw bundle only when key,
 * url and zipName are all non-blank, and it copies zipName across, so the URL-based default
 * applies only to direct construction. The equals overload then matches the bundle against a
 * stored AssetBundleEntity on every field except filePath.
 */
package com.evtetec.play.api.database.asset.model

import app.result.ErrorReporter
import app.util2.DateParser

data class AssetBundle(
    val key: String,
    val url: String,
    val version: String? = null,
    val zipName: String = DateParser.zipNameFrom(url),
    var filePath: String? = null,
) {
    // Compares against a stored entity, ignoring the local file path.
    fun equals(bundle: AssetBundleEntity): Boolean {
        return this.key == bundle.key &&
                this.url == bundle.url &&
                this.version == bundle.version &&
                this.zipName == bundle.zipName
    }

    companion object {
        fun parse(rawBundle: AssetBundleRaw?): AssetBundle? {
            var parsed: AssetBundle? = null

            if (rawBundle != null &&
                !rawBundle.key.isNullOrBlank() &&
                !rawBundle.url.isNullOrBlank() &&
                !rawBundle.zipName.isNullOrBlank()
            ) {
                parsed = AssetBundle(
                    key = rawBundle.key,
                    url = rawBundle.url,
                    version = rawBundle.version,
                    zipName = rawBundle.zipName,
                    filePath = rawBundle.filePath
                )
            }

            // A null input also ends up here, so each rejection is reported with the raw value in
            // the message before null is returned.
            if (parsed == null) {
                ErrorReporter.reportWithTag(
                    AssetBundle::class.java,
                    "Error trying to parse raw AssetBundle: $rawBundle"
                )
            }

            return parsed
        }
    }
}
