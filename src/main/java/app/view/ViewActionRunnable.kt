/*
 * Performs one of two actions on a view when run, for example after being posted. Kind 0 announces
 * focus to accessibility services and then requests focus. Any other kind plays the highlight
 * animator on the view.
 */
package app.view

import android.animation.AnimatorInflater
import android.view.View
import android.view.accessibility.AccessibilityEvent
import app.R

internal class ViewActionRunnable(
    val view: View,
    val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                view.requestFocus()
            }
            else -> {
                // A fresh animator is inflated on each run, so repeated runs do not share
                // animation state.
                val objectAnimator = AnimatorInflater.loadAnimator(
                    view.context,
                    R.animator.highlight_view
                )
                objectAnimator.setTarget(view)
                objectAnimator.start()
            }
        }
    }
}
