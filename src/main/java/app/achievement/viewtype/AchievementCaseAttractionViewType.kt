/*
 * Describes an attraction section of the trophy case, with an optional text key and palette. The
 * AchievementCaseViewType parent supplies view type 1308 and counts earned achievements.
 */
package app.achievement.viewtype

import com.evtetec.play.api.database.achievement.model.Achievement
import com.evtetec.play.api.database.achievement.model.TrophyCaseColorPalette
import io.reactivex.disposables.CompositeDisposable
data class AchievementCaseAttractionViewType(
    val attractionSectionTextKey: String?,
    val colors: TrophyCaseColorPalette?,
    override val achievements: List<Achievement>,
    val disposable: CompositeDisposable
) : AchievementCaseViewType(1308)
