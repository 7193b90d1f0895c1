/*
 * Binds a card that lists achievements through an inner `AchievementActions` adapter and shows an
 * earned count. `onCreateBinding` wires the filter listener and a 4-column grid once. Each bind
 * then decides between a horizontal scrolling row and the grid, and swaps in a matching
 * `AchievementSpacingDecoration`. That decoration reads this item's `adapter` when it is
 * constructed.
 */
package app.achievement.ui

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import about.AboutCard
import app.achievement.adapter.AchievementActions
import app.achievement.viewtype.AchievementItem
import app.achievement.viewtype.AchievementListViewType
import app.adapter.ListItem
import app.notification2.BindingDelegate
import app.ui.UiConfig
import app.ui.binding2.AchievementListBinding

class AchievementCaseItem(style: Int, private val listener: CaseListener, expanded: Boolean, uiConfig:
UiConfig, private val scrollable: Boolean) :
        BindingDelegate(R.layout.item_playfile_achievements, false) {

    /**
     * One adapter is shared by every binding this delegate creates, and the spacing decoration
     * reads its item count.
     */
    internal val adapter = AchievementActions(style, listener, uiConfig, expanded, scrollable)

    override fun onCreateBinding(binding: ViewDataBinding) {
        val b = binding as AchievementListBinding
        b.setFilter(listener)
        b.list.layoutManager = GridLayoutManager(b.root.context, 4)
        b.list.adapter = adapter
    }

    override fun bindItemData(binding: ViewDataBinding, item: ListItem) {
        val b = binding as AchievementListBinding
        val m = item as AchievementListViewType
        b.setViewModel(m.disposable)
        b.setSummary(m)

        // Views are recycled, so old decorations are removed first; otherwise each bind would add
        // one more and the spacing would stack.
        while (b.list.itemDecorationCount > 0) b.list.removeItemDecorationAt(0)
        // For example, 6 achievements with `scrollable` true give a horizontal row, while 4
        // achievements, or any count with `scrollable` false, keep the 4-column grid.
        if (m.achievements.size > 4 && scrollable) {
            adapter.items.clear()
            // Sizes the adapter's list to the achievement count before the decoration is built,
            // because the decoration captures `adapter.itemCount` in its constructor.
            adapter.items.addAll(arrayOfNulls<AchievementItem>(m.achievements.size).asList())
            b.list.layoutManager = LinearLayoutManager(b.root.context, LinearLayoutManager.HORIZONTAL, false)
            b.list.addItemDecoration(AchievementSpacingDecoration(false, this, b.root.context))
        } else {
            // The layout manager is replaced only if a previous bind switched it to the horizontal
            // layout.
            if (b.list.layoutManager !is GridLayoutManager) b.list.layoutManager = GridLayoutManager(b.root.context, 4)
            b.list.addItemDecoration(AchievementSpacingDecoration(true, this, b.root.context))
        }

        adapter.setAchievements(m.achievements)

        // Only achievements with `earned` set count toward the number shown.
        val earnedAchievements = m.achievements.filter { it.achievement.earned }
        b.setCount(earnedAchievements.size)
        b.setEntries(arrayListOf(AboutCard("accessibilitySeeAllTrophies"), AboutCard(", ", false), AboutCard("accessibilityButton")))
    }

    interface CaseListener : AchievementActions.Listener {
        fun onSeeAll()
    }

}
