/*
 * Swaps an ImageView between two drawables whenever an animation ends and restarts scaleAnimation
 * on the view, so listening to that same animation keeps it alternating.
 */
package app.gameboard.ui

import android.graphics.drawable.Drawable
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.ImageView

class ImageToggleAnimationListener(
    private val imageView: ImageView,
    private val scaleAnimation: ScaleAnimation,
    private val originalDrawable: Drawable,
    private val alternateDrawable: Drawable
) : Animation.AnimationListener {
    override fun onAnimationRepeat(animation: Animation?) {
    }

    override fun onAnimationEnd(animation: Animation?) {
        imageView.startAnimation(scaleAnimation)
        // Any current drawable other than originalDrawable, including null, switches to
        // originalDrawable.
        imageView.setImageDrawable(if (imageView.drawable == originalDrawable) alternateDrawable else originalDrawable)
    }

    override fun onAnimationStart(animation: Animation?) {
    }
}
