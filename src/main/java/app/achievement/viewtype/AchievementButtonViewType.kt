/*
 * Holds one achievement button row for the list adapter under view type 1316. The text,
 * description and flag fields are mutable, so the row can be relabelled or restyled after it is
 * built.
 */
package app.achievement.viewtype

import com.evtetec.play.api.database.achievement.model.AchievementButton
import com.evtetec.play.api.database.theme.model.AchievementTheme
import viewtype.BaseViewType
import io.reactivex.disposables.CompositeDisposable
/**
 * theme has no default, so every caller must pass it, but null is allowed.
 */
data class AchievementButtonViewType(
    val button: AchievementButton,
    val disposable: CompositeDisposable? = null,
    var isLastItem: Boolean = false,
    val theme: AchievementTheme?,
    var text: String = "",
    var description: String = "",
    var hasDescription: Boolean = false,
    var showRoundedBackground: Boolean = false
) : BaseViewType(1316)
