/*
 * Describes a playfile record stored in the Firebase Realtime Database. Every property has a
 * default, so Kotlin also generates the no-argument constructor that Firebase needs to deserialize
 * it. The nullable Boolean flags keep an absent value apart from false. Putting PropertyName on
 * both the field and the getter makes reads and writes use the stored key names in place of the
 * Kotlin names.
 */
package com.evtetec.play.api.database.playfile.model

import com.evtetec.play.extensions.today
import com.google.firebase.database.PropertyName
import com.evtetec.play.data.mapping.RecordId

data class PlayfileDTO(
	@get:RecordId
	val uid: String = "",
	val avatarId: String? = null,
	val name: String = DEFAULT_NAME,
	val created: String = String.today(),
	val updated: String = String.today(),
	val disableBeaconRequirements: Boolean? = null,
	@field:PropertyName(value = "androidVersionConfig")
	@get:PropertyName(value = "androidVersionConfig")
	val versionConfig: String? = null,
	@field:PropertyName(value = "androidVersionFlat")
	@get:PropertyName(value = "androidVersionFlat")
	val versionFlat: String? = null,
	@field:PropertyName(value = "PlayForceGameBoardOnAppOpen")
	@get:PropertyName(value = "PlayForceGameBoardOnAppOpen")
	val forceGameboardOnAppOpen: Boolean? = null,
	@field:PropertyName(value = "TestIngameAchievements")
	@get:PropertyName(value = "TestIngameAchievements")
	val testInGameAchievements: Boolean? = null,
	@field:PropertyName(value = "PlayShowLoginOnFTUEIdentifier")
	@get:PropertyName(value = "PlayShowLoginOnFTUEIdentifier")
	val showLoginOnFirstTimeUserExperience: Boolean? = null,
	val unlockGameContent: Boolean? = null,
) {
	/**
	 * These key strings match properties that carry no PropertyName mapping, so they equal the
	 * stored keys; DEFAULT_NAME is the fallback for name.
	 */
	companion object {
		const val FIELD_AVATAR_ID = "avatarId"
		const val FIELD_NAME = "name"
		const val FIELD_UPDATED = "updated"
		const val DEFAULT_NAME = "Player1"
	}
}
