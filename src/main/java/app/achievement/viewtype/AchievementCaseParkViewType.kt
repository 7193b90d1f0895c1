/*
 * Describes a park header row, view type 1307, with its index, name key, type string, optional
 * header image and text color.
 */
package app.achievement.viewtype

import viewtype.BaseViewType
import io.reactivex.disposables.CompositeDisposable
data class AchievementCaseParkViewType(
    val index: Int,
    val parkNameKey: String?,
    val type: String,
    val headerImage: String?,
    val textColor: String?,
    val disposable: CompositeDisposable?
) : BaseViewType(1307)
