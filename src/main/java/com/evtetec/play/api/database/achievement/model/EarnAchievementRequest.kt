/*
 * Groups the non-null values of one earn request, including a string-to-string map of formatted
 * player ids.
 */
package com.evtetec.play.api.database.achievement.model

import java.util.HashMap

data class EarnAchievementRequest(
    val swid: String,
    val location: String,
    val achievementId: String,
    val formattedPlayerIds: HashMap<String, String>,
    val type: String,
    val issuedBy: String
)
