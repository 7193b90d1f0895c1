/*
 * Binds one game's achievement section: `onCreateBinding` gives each new binding its own
 * `AchievementCaseAdapter`, and `bindItemData` sets the section and its game name with the
 * achievement count, then refills that adapter from the item.
 */
package app.achievement.ui

import androidx.databinding.ViewDataBinding
import app.achievement.adapter.AchievementCaseAdapter
import app.achievement.viewtype.AchievementCaseGameViewType
import app.achievement.viewtype.AchievementItem
import io.reactivex.disposables.CompositeDisposable
import app.adapter.ListItem
import app.notification2.BindingDelegate
import app.ui.UiConfig
import app.ui.binding2.SectionListBinding

class AchievementSummaryItem(private val listener: AchievementCaseAdapter.Listener, actionContext: CompositeDisposable?, private val uiConfig: UiConfig, index: Int) :
        BindingDelegate(R.layout.item_achievement_case_game, false) {

    /**
     * Comes from the constructor and is the same for every bind, unlike the per-item
     * `c.disposable`.
     */
    private var actionContext: CompositeDisposable? = actionContext

    override fun onCreateBinding(binding: ViewDataBinding) {
        val b = binding as SectionListBinding
        b.entriesList.adapter = AchievementCaseAdapter(listener, uiConfig = uiConfig)
    }

    override fun bindItemData(binding: ViewDataBinding, item: ListItem) {
        val b = binding as SectionListBinding
        val c = item as AchievementCaseGameViewType

        b.setSection(c)
        b.setEntries(arrayListOf(c.gameName, c.achievements.size))

        val adapter = b.entriesList.adapter as AchievementCaseAdapter
        // Each item gets the bound item's `disposable`, but `adapter.update` below receives the
        // constructor's `actionContext`, which may be null.
        val list = c.achievements.map { AchievementItem(it, actionContext = c.disposable) }
        adapter.update(list, c.colors, actionContext)
    }

}
