/*
 * Holds one profile's settings: a required uid, a default name, an avatar, version strings,
 * promotional tiles and feature flags.
 */
package com.evtetec.play.api.database.playfile.model

data class Playfile(
    val uid: String,
    val name: String = "Player1",
    val avatar: Avatar? = null,
    val versionConfig: String? = null,
    val versionFlat: String? = null,
    val disableBeaconRequirement: Boolean? = null,
    val forceGameboardOnAppOpen: Boolean? = null,
    val testInGameAchievements: Boolean? = null,
    val showLoginOnFirstTimeUserExperience: Boolean? = null,
    val unlockGameContent: Boolean? = null,
    val authenticationEnabled: Boolean = true,
    val promotionTiles: List<PromotionalTile>? = null,
)
