/*
 * Carries achievement items under view type 1313, with an allow flag and an optional disposable.
 */
package app.achievement.viewtype

import viewtype.BaseViewType
import io.reactivex.disposables.CompositeDisposable
data class AchievementListViewType(
    val achievements: List<AchievementItem>,
    val allowAchievements: Boolean,
    val disposable: CompositeDisposable?
) : BaseViewType(1313)
