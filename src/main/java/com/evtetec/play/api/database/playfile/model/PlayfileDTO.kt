package com.evtetec.play.api.database.playfile.model

import app.common.util.text.date.getCurrentDateTimeStamp
import lib.store.remote.mapping.PropertyKey
import lib.store.remote.mapping.RecordId

/**
 * Annotated properties are stored under their PropertyKey string on both field and getter, so
 * Kotlin names may change but key strings must stay. Created and updated, when absent, default to
 * the timestamp at construction.
 */
data class PlayfileDTO(
	@get:RecordId
	val uid: String = "",
	val avatarId: String? = null,
	val name: String = DEFAULT_NAME,
	val created: String = String.getCurrentDateTimeStamp(),
	val updated: String = String.getCurrentDateTimeStamp(),
	val disableBeaconRequirements: Boolean? = null,
	@field:PropertyKey(value = "androidVersionConfig")
	@get:PropertyKey(value = "androidVersionConfig")
	val versionConfig: String? = null,
	@field:PropertyKey(value = "androidVersionFlat")
	@get:PropertyKey(value = "androidVersionFlat")
	val versionFlat: String? = null,
	@field:PropertyKey(value = "PlayForceGameBoardOnAppOpen")
	@get:PropertyKey(value = "PlayForceGameBoardOnAppOpen")
	val forceGameboardOnAppOpen: Boolean? = null,
	@field:PropertyKey(value = "TestIngameAchievements")
	@get:PropertyKey(value = "TestIngameAchievements")
	val testInGameAchievements: Boolean? = null,
	@field:PropertyKey(value = "PlayShowLoginOnFTUEIdentifier")
	@get:PropertyKey(value = "PlayShowLoginOnFTUEIdentifier")
	val showLoginOnFirstTimeUserExperience: Boolean? = null,
	val unlockGameContent: Boolean? = null,
) {
	/**
	 * These strings repeat property names above; keep them in step when renaming.
	 */
	companion object {
		const val FIELD_AVATAR_ID = "avatarId"
		const val FIELD_NAME = "name"
		const val FIELD_UPDATED = "updated"
		const val DEFAULT_NAME = "Player1"
	}
}
