/*
 * Holds one stored profile record for Firebase Realtime Database, with the Kotlin property names
 * mapped to their stored keys. Every field has a default, so an instance can be built with no
 * arguments and filled from a snapshot.
 */
package com.evtetec.play.api.database.playfile.model

import com.google.firebase.database.Exclude
import com.google.firebase.database.PropertyName
import com.evtetec.play.extensions.today

/**
 * Because all parameters have defaults, Kotlin emits a no-argument constructor. The uid getter is
 * excluded, so uid is never written as a child value. Nullable Booleans stay null when a key is
 * absent, which keeps them apart from a stored false.
 */
data class PlayfileEntity internal constructor(
    @get:Exclude val uid: String = "",

    val avatarId : String? = null,

    val name: String = DEFAULT_NAME,

    val created : String = String.today(),

    val updated : String = String.today(),

    val disableBeaconRequirements: Boolean? = null,

    @get:PropertyName("androidVersionConfig")
    @field:PropertyName("androidVersionConfig")
    val versionConfig: String? = null,

    @get:PropertyName("androidVersionFlat")
    @field:PropertyName("androidVersionFlat")
    val versionFlat: String? = null,

    @get:PropertyName("PlayForceGameBoardOnAppOpen")
    @field:PropertyName("PlayForceGameBoardOnAppOpen")
    val forceGameboardOnAppOpen: Boolean? = null,

    @get:PropertyName("TestIngameAchievements")
    @field:PropertyName("TestIngameAchievements")
    val testInGameAchievements: Boolean? = null,

    @get:PropertyName("PlayShowLoginOnFTUEIdentifier")
    @field:PropertyName("PlayShowLoginOnFTUEIdentifier")
    val showLoginOnFirstTimeUserExperience: Boolean? = null,

    val unlockGameContent: Boolean? = null
) {
    /**
     * These key names match the stored names of avatarId, name and updated.
     */
    companion object {
        const val FIELD_AVATAR_ID = "avatarId"
        const val FIELD_NAME = "name"
        const val FIELD_UPDATED = "updated"

        /**
         * A record built without a name gets this value.
         */
        const val DEFAULT_NAME = "Player1"
    }
}
