/*
 * Wraps one resort's achievement data with a location-subtitle flag. It is not a list item and
 * declares no view type.
 */
package app.achievement.viewtype

import com.evtetec.play.api.database.achievement.model.ResortAchievements
import io.reactivex.disposables.CompositeDisposable
data class AchievementCaseResortViewModel(
    val data: ResortAchievements,
    val trophyCaseLocationSubtitleEnabled: Boolean,
    var disposable: CompositeDisposable?
)
