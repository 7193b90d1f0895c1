package app.achievement.viewtype

import com.evtetec.play.api.database.achievement.model.Achievement
import com.evtetec.play.api.database.achievement.model.TrophyCaseColorPalette
import action.ActionContext

/**
 * Not a data class, so equality is by identity. disposable must be non-null.
 */
class AchievementCaseParkSectionViewType(
    val parkName: String,
    val colors: TrophyCaseColorPalette?,
    override val achievements: List<Achievement>,
    val disposable: ActionContext
) : AchievementCaseViewType(1310)
