/*
 * Describes a resort achievement section under view type 1314, with header image, palette, text
 * color and divider flag. Its summary pair and header key are derived from sectionType and the
 * achievements list.
 */
package app.achievement.viewtype

import com.evtetec.play.api.database.achievement.model.Achievement
import com.evtetec.play.api.database.achievement.model.TrophyCaseColorPalette
import io.reactivex.disposables.CompositeDisposable
data class AchievementCaseSpecialViewType(
    val resortName: String,
    val colors: TrophyCaseColorPalette?,
    override val achievements: List<Achievement>,
    val headerImage: String?,
    val textColor: String?,
    val showDivider: Boolean,
    val sectionType: String,
    val disposable: CompositeDisposable?
) : AchievementCaseViewType(1314) {

    // [earned count, total count]
    val summaryIds by lazy { arrayListOf(earnedCount, achievements.size) }

    /**
     * Only the exact string "special" selects the special-achievements key. Any other sectionType,
     * including an empty one, falls back to the general earned header.
     */
    val headerTextKey: String
        get() = if (sectionType == "special") {
            "trophyCaseSpecialAchievementsEarnedHeader"
        } else {
            "trophyCaseAchievementsEarnedHeader"
        }
}
