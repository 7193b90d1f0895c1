/*
 * Describes a park section of the trophy case under view type 1310. The parent class derives the
 * earned count from achievements.
 */
package app.achievement.viewtype

import com.evtetec.play.api.database.achievement.model.Achievement
import com.evtetec.play.api.database.achievement.model.TrophyCaseColorPalette
import io.reactivex.disposables.CompositeDisposable
/**
 * Plain class, so equality is by identity.
 */
class AchievementCaseParkSectionViewType(
    val parkName: String,
    val colors: TrophyCaseColorPalette?,
    override val achievements: List<Achievement>,
    val disposable: CompositeDisposable
) : AchievementCaseViewType(1310)
