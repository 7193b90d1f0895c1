package app.achievement.adapter

import com.evtetec.play.api.database.achievement.model.Achievement

/**
 * The achievement cards of the trophy case; a tap on a card goes to its [ClickListener].
 */
class AchievementCardAdapter {
    interface ClickListener {
        fun onAchievementClick(achievement: Achievement)
    }
}
