/*
 * Builds a non-null AchievementButtonGame from its entity, returning null unless both locationId
 * and entryPointId are present.
 */
package com.evtetec.play.api.database.achievement.model

data class AchievementButtonGame(val locationId: String, val entryPointId: String) {
    companion object {
        @JvmStatic
        fun create(game: AchievementButtonGameEntity) =
            if (game.locationId != null && game.entryPointId != null) {
                AchievementButtonGame(game.locationId, game.entryPointId)
            } else null
    }
}
