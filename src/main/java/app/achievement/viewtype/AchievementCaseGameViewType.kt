/*
 * Describes one game's card in the trophy case under view type 1309, with its name, location,
 * image and achievements.
 */
package app.achievement.viewtype

import com.evtetec.play.api.database.achievement.model.Achievement
import com.evtetec.play.api.database.achievement.model.TrophyCaseColorPalette
import io.reactivex.disposables.CompositeDisposable
/**
 * Not a data class, so two instances with equal fields still compare unequal.
 */
class AchievementCaseGameViewType(
    val gameName: String,
    val subtitle: String?,
    val locationName: String,
    val imageUrl: String?,
    val colors: TrophyCaseColorPalette?,
    override val achievements: List<Achievement>,
    val isShowAchievements: Boolean,
    var disposable: CompositeDisposable?
) : AchievementCaseViewType(1309)
