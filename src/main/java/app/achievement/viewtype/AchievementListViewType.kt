package app.achievement.viewtype

import adapter.BaseViewType
import action.ActionContext

/**
 * Holds AchievementItem rather than Achievement, so there is no inherited earnedCount.
 */
data class AchievementListViewType(
    val achievements: List<AchievementItem>,
    val allowAchievements: Boolean,
    val disposable: ActionContext?
) : BaseViewType(1313)
