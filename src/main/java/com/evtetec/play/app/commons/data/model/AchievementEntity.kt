/*
 * Holds an achievement's required id, image and title, plus an optional entryPoint read from JSON.
 */
package com.evtetec.play.app.commons.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AchievementEntity(
    val entryPoint: EntryPointEntity?,
    val id: String,
    val image: AssetEntity,
    val title: String
)
