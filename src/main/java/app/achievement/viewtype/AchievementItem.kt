package app.achievement.viewtype

import actions.AchievementActions2
import com.evtetec.play.api.database.achievement.model.Achievement
import io.reactivex.disposables.CompositeDisposable
import viewtype.BaseViewType

/**
 * One achievement shown as a list row; [actionContext] holds the subscriptions its bindings start,
 * [actionHandler] runs the achievement's action on a tap.
 */
data class AchievementItem(
    val achievement: Achievement,
    val viewType: Int = 1301,
    val isHighlighted: Boolean = false,
    val actionContext: CompositeDisposable? = null,
    val actionHandler: AchievementActions2.ActionHandler? = null
) : BaseViewType(viewType)
