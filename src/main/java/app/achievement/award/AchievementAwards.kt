package app.achievement.award

import com.evtetec.play.api.database.achievement.model.Achievement

/**
 * The achievements a guest can be awarded; a tap on one goes to its [ItemHandler].
 */
class AchievementAwards {
    interface ItemHandler {
        fun onAwardClick(achievement: Achievement)
    }
}
