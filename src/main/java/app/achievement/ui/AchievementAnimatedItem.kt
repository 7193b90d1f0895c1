/*
 * Binds an achievement entry in one of two layouts and can play a reveal animation on bind and a
 * hide animation later. The constructor picks the layout and sets `mode`: the first constructor
 * uses `item_button_cell_2` with mode 1, and the second uses `item_achievement` with mode 0. Every
 * method then switches on `mode` to choose the binding class and the view to animate.
 * `bindItemData` keeps the binding it last filled in `boundBinding`, and `playExitAnimation`
 * reuses it, so it only runs after a bind.
 */
package app.achievement.ui

import android.animation.AnimatorInflater
import androidx.annotation.ColorRes
import androidx.databinding.ViewDataBinding
import app.achievement.viewtype.AchievementItem
import app.adapter.ListItem
import app.notification2.BindingDelegate
import app.ui.binding2.AchievementItemBinding
import app.ui.binding2.AchievementItemBinding2

class AchievementAnimatedItem : BindingDelegate {

    /**
     * `mode` must stay in step with the layout given to the superclass; if it is changed after
     * construction, the casts below hit the wrong binding class.
     */
    var mode = 1
    /**
     * Stored as `Any?` because either binding class can land here; each reader casts it back
     * according to `mode`.
     */
    private var boundBinding: Any? = null

    private val labelRes: Int
    private val detailRes: Int
    private val animated: Boolean

    constructor(@ColorRes labelRes: Int = R.color.achievement_label_green,
                @ColorRes detailRes: Int = R.color.achievement_detail_green,
                animated: Boolean = false) : super(R.layout.item_button_cell_2, false) {
        mode = 1
        this.labelRes = labelRes
        this.detailRes = detailRes
        this.animated = animated
    }

    constructor(@ColorRes labelRes: Int = R.color.achievement_label_green,
                @ColorRes detailRes: Int = R.color.achievement_detail_green,
                outlined: Boolean = false, animated: Boolean = false) : super(R.layout.item_achievement, outlined) {
        mode = 0
        this.labelRes = labelRes
        this.detailRes = detailRes
        this.animated = animated
    }

    /**
     * The cast throws ClassCastException at creation if the inflated layout does not produce the
     * binding class that `mode` expects.
     */
    override fun onCreateBinding(binding: ViewDataBinding) {
        when (mode) {
            0 -> {
                val b = binding as AchievementItemBinding
            }
            else -> {
                val b = binding as AchievementItemBinding2
            }
        }
    }

    override fun bindItemData(binding: ViewDataBinding, item: ListItem) {
        when (mode) {
            0 -> {
                val b = binding as AchievementItemBinding
                val m = item as AchievementItem
                b.achievement = m
                b.backgroundColor = labelRes
                b.textColor = detailRes
                // The reveal animator is loaded fresh on every bind, so a recycled view replays it
                // each time it is rebound.
                if (animated) {
                    AnimatorInflater.loadAnimator(b.root.context,
                            R.animator.achievement_reveal).apply {
                        setTarget(b.animatedView)
                    }.start()
                }
                // Kept so `playExitAnimation` can find the views of the most recently bound item.
                boundBinding = b
            }
            else -> {
                val b = binding as AchievementItemBinding2
                val m = item as AchievementItem
                b.achievement = m
                b.backgroundColor = labelRes
                b.textColor = detailRes
                if (animated) {
                    AnimatorInflater.loadAnimator(b.root.context,
                            R.animator.achievement_reveal).apply {
                        setTarget(b.container)
                    }.start()
                }
                boundBinding = b
            }
        }
    }

    /**
     * Nothing happens if no item has been bound yet, because `boundBinding` is still null.
     */
    fun playExitAnimation() {
        when (mode) {
            0 -> {
                val b = boundBinding as AchievementItemBinding?
                if (b != null) {
                    AnimatorInflater.loadAnimator(b.root.context,
                            R.animator.achievement_hide).apply {
                        setTarget(b.animatedView)
                    }.start()
                }
            }
            else -> {
                val b = boundBinding as AchievementItemBinding2?
                if (b != null) {
                    AnimatorInflater.loadAnimator(b.root.context,
                            R.animator.achievement_hide).apply {
                        setTarget(b.container)
                    }.start()
                }
            }
        }
    }

}
