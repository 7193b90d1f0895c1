package app.achievement.viewtype

import com.evtetec.play.api.database.achievement.model.ResortAchievements
import action.ActionContext

/**
 * Has no view-type supertype. The var disposable can be set after construction.
 */
data class AchievementCaseResortViewModel(
    val data: ResortAchievements,
    val trophyCaseLocationSubtitleEnabled: Boolean,
    var disposable: ActionContext?
)
