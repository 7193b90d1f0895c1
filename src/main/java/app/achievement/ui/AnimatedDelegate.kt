/*
 * Binds an achievement pager row and runs two circle animations on its title view. Every bind
 * starts the posterior animator and stores that binding, so a later playDeselectAnimation call
 * plays the inferior animator on the row bound most recently, which may not be the selected one.
 */
package app.achievement.ui

import android.animation.AnimatorInflater
import androidx.databinding.ViewDataBinding
import app.achievement.viewtype.AchievementPagerViewType
import app.adapter.ListItem
import app.notification2.BindingDelegate
import app.ui.binding2.TextListBinding

class AnimatedDelegate(animated: Boolean) :
  BindingDelegate(R.layout.item_multiple_achievement_pager, false) {

  /**
   * Only the latest binding from bindItemData is kept. While it is null, playDeselectAnimation
   * does nothing.
   */
  private var lastBinding : TextListBinding? = null

  override fun onCreateBinding(binding: ViewDataBinding) {
    with(binding as TextListBinding) {

    }
  }

  override fun bindItemData(
    binding: ViewDataBinding,
    item: ListItem
  ) {
    with(binding as TextListBinding) {
      item as AchievementPagerViewType
      setEntries(arrayListOf(item.currentIndex, item.totalAchievements))
      setModel(item.disposable)

      val posteriorCircle = AnimatorInflater.loadAnimator(root.context, R.animator.posterior_circle_animator)
      posteriorCircle.setTarget(binding.titleView)
      posteriorCircle.start()

      lastBinding = binding
    }
  }

  fun playDeselectAnimation() {
    lastBinding?.let {
      val inferiorCircle = AnimatorInflater.loadAnimator(it.root.context, R.animator.inferior_circle_animator)
      inferiorCircle.setTarget(it.titleView)
      inferiorCircle.start()
    }

  }

}
