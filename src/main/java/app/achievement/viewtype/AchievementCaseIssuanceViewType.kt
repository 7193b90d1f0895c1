/*
 * Represents the trophy case issuance row, view type 1318, which carries only an optional
 * disposable.
 */
package app.achievement.viewtype

import viewtype.BaseViewType
import io.reactivex.disposables.CompositeDisposable
data class AchievementCaseIssuanceViewType(
    val disposable: CompositeDisposable? = null
) : BaseViewType(1318)
