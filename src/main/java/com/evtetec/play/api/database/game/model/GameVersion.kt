/*
 * Read-only game version; the constructor derives both names from the stored entity.
 */
package com.evtetec.play.api.database.game.model

data class GameVersion(
    val bundleName: String?,
    val zipName: String?,
    val url: String?,
    val version: String?
) {
    /**
     * Example: stored "pack.zip" gives bundleName "pack" and zipName "pack.zip"; a name without
     * ".zip" is kept unchanged.
     */
    constructor(gameVersion: GameVersionEntity) : this(
        gameVersion.bundleName?.removeSuffix(".zip"),
        gameVersion.bundleName,
        gameVersion.url,
        gameVersion.version,
    )
}
