/*
 * Describes a pager position, currentIndex of totalAchievements. Its view type comes from the type
 * argument.
 */
package app.achievement.viewtype

import viewtype.BaseViewType
import io.reactivex.disposables.CompositeDisposable
data class AchievementPagerViewType(
    val totalAchievements: Int,
    val currentIndex: Int,
    val type: Int,
    var disposable: CompositeDisposable?
) : BaseViewType(type)
