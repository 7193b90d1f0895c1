package app.achievement.viewtype

import adapter.BaseViewType
import action.ActionContext

/**
 * The adapter view type comes from the type argument, not a fixed id.
 */
data class AchievementPagerViewType(
    val totalAchievements: Int,
    val currentIndex: Int,
    val type: Int,
    var disposable: ActionContext?
) : BaseViewType(type)
