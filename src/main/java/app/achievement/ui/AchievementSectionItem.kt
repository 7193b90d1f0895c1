/*
 * Binds one section of the achievement case, with the layout, binding class and item type all
 * chosen by `type`. The same `type` switch appears in the superclass call, `onCreateBinding` and
 * `bindItemData`, and all three must agree or the casts fail. `onCreateBinding` gives each new
 * binding its own `AchievementCaseAdapter`. `bindItemData` reads that adapter back from the list
 * view and refills it with the section's achievements, colors and `disposable`.
 */
package app.achievement.ui

import androidx.databinding.ViewDataBinding
import app.achievement.adapter.AchievementCaseAdapter
import app.achievement.viewtype.AchievementCaseAttractionViewType
import app.achievement.viewtype.AchievementCaseParkSectionViewType
import app.achievement.viewtype.AchievementCaseSpecialViewType
import app.achievement.viewtype.AchievementItem
import app.adapter.ListItem
import app.notification2.BindingDelegate
import app.ui.UiConfig
import app.ui.binding2.TrophyCaseBinding4
import app.ui.binding2.TrophyCaseSectionBinding
import app.ui.binding2.TrophyCaseSectionBinding3

// type 0: attraction section, 1: park section, any other value: special section
class AchievementSectionItem(private val listener: AchievementCaseAdapter.Listener, private val uiConfig: UiConfig, val type: Int) :
        BindingDelegate(when (type) {
            0 -> R.layout.item_achievement_case_attraction
            /**
             * Type 1 uses the `item_achievement_case_trivia` layout and binds it as
             * `TrophyCaseSectionBinding3`.
             */
            1 -> R.layout.item_achievement_case_trivia
            else -> R.layout.item_achievement_case_special
        }, false) {

    override fun onCreateBinding(binding: ViewDataBinding) {
        when (type) {
            0 -> {
                val b = binding as TrophyCaseSectionBinding
                // The adapter is made once per created view and reused on every later bind of that
                // view.
                b.recyclerView.adapter = AchievementCaseAdapter(listener, uiConfig = uiConfig)
            }
            1 -> {
                val b = binding as TrophyCaseSectionBinding3
                b.list.adapter = AchievementCaseAdapter(listener, uiConfig = uiConfig)
            }
            else -> {
                val b = binding as TrophyCaseBinding4
                b.list.adapter = AchievementCaseAdapter(listener, uiConfig = uiConfig)
            }
        }
    }

    override fun bindItemData(binding: ViewDataBinding, item: ListItem) {
        when (type) {
            0 -> {
                val b = binding as TrophyCaseSectionBinding
                val m = item as AchievementCaseAttractionViewType
                b.setSection(m)
                b.setItem(m.disposable)
                // The list passed to the binding pairs the section's text key with the achievement
                // count; type 1 pairs the park name with the count instead.
                b.setItems(arrayListOf(m.attractionSectionTextKey, m.achievements.size))

                val adapter = b.recyclerView.adapter as AchievementCaseAdapter
                // Items built here get no `actionContext`, unlike the other two section types,
                // which pass `m.disposable`.
                val list = m.achievements.map { AchievementItem(it) }
                adapter.update(list, m.colors, m.disposable)
            }
            1 -> {
                val b = binding as TrophyCaseSectionBinding3
                val m = item as AchievementCaseParkSectionViewType
                b.setSection(m)
                b.setState(m.disposable)
                b.setItems(arrayListOf(m.parkName, m.achievements.size))

                val adapter = b.list.adapter as AchievementCaseAdapter
                val list = m.achievements.map { AchievementItem(it, actionContext = m.disposable) }
                adapter.update(list, m.colors, m.disposable)
            }
            else -> {
                val b = binding as TrophyCaseBinding4
                val m = item as AchievementCaseSpecialViewType
                b.setItem(m)

                val adapter = b.list.adapter as AchievementCaseAdapter
                val list = m.achievements.map { AchievementItem(it, actionContext = m.disposable) }
                adapter.update(list, m.colors, m.disposable)
            }
        }
    }


}
