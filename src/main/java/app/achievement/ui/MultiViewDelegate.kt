/*
 * Lets one class serve three row kinds. The kind is fixed at construction, so the layout given to
 * BindingDelegate and the casts in both overrides follow the same viewType. bindItemData casts the
 * item to that kind's view type and sets its data and disposable.
 */
package app.achievement.ui

import androidx.databinding.ViewDataBinding
import app.achievement.viewtype.AchievementCaseParkViewType
import app.adapter.ListItem
import app.challenges.model.GameButtonViewType as ButtonItem
import app.challenges.model.GameTitleViewType as GameCardItem
import app.notification2.BindingDelegate
import app.ui.binding2.BaseItemBinding
import app.ui.binding2.GameCardBaseBinding
import app.ui.binding2.TrophyCaseBaseBinding

/**
 * Binds one of three item kinds chosen by [viewType]: 0 for a trophy case, 1 for a game card
 * and 2 for a button item.
 */
internal class MultiViewDelegate(val viewType: Int) :
  BindingDelegate(
          when (viewType) {
            /**
             * The layout is picked once, in the constructor call. Values other than 1 and 2 get
             * the trophy case layout.
             */
            1 -> R.layout.item_playable_game_title
            2 -> R.layout.item_playfile_edit_description
            else -> R.layout.item_achievement_case_park
          }
    ) {

  override fun onCreateBinding(binding: ViewDataBinding) {

    when (viewType) {
      0 -> with(binding as TrophyCaseBaseBinding) { }
      1 -> with(binding as GameCardBaseBinding) { }
      else -> with(binding as BaseItemBinding) { }
    }
  }

  override fun bindItemData(
    binding: ViewDataBinding,
    item: ListItem
  ) {

    // The item's class must match viewType. A mismatched list item makes the cast throw
    // ClassCastException.
    when (viewType) {
      0 -> with(binding as TrophyCaseBaseBinding) {
        item as AchievementCaseParkViewType
        setCaseItem(item)
        setViewModel(item.disposable)
      }
      1 -> with(binding as GameCardBaseBinding) {
        item as GameCardItem
        setCardInfo(item)
        setStrings(item.disposable)
      }
      else -> with(binding as BaseItemBinding) {
        item as ButtonItem
        setViewModel(item.disposable)
      }
    }

  }
}
