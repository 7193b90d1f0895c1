package app.achievement.viewtype

import adapter.BaseViewType
import action.ActionContext

/**
 * The only property is disposable, so any two instances with a null disposable compare equal.
 */
data class AchievementCaseIssuanceViewType(
    val disposable: ActionContext? = null
) : BaseViewType(1318)
