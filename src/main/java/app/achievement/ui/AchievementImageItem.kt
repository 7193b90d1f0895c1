/*
 * Loads an achievement icon with Glide, sets its accessibility text, and can animate the icon as
 * it appears or is revealed. It also acts as its own Glide request listener, attached only for
 * locked achievements. For those, the listener tints a loaded drawable with `uiConfig.tintColor`,
 * or puts a tinted default icon on the target when loading fails. `bindItemData` records the
 * binding in `boundBinding`, which both the failure path and `playRevealAnimation` read.
 */
package app.achievement.ui

import android.animation.Animator
import android.animation.AnimatorInflater
import android.graphics.drawable.Drawable
import androidx.databinding.ViewDataBinding
import app.achievement.viewtype.AchievementItem
import app.adapter.ListItem
import app.notification2.BindingDelegate
import app.ui.UiConfig
import app.ui.binding2.IconButtonBindingBase
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.evtetec.play.ui.util.AssetUtil

class AchievementImageItem(private val uiConfig: UiConfig, private val animated: Boolean = false, val listener: ImageListener? = null) : BindingDelegate(R.layout.item_achievement_image, false), RequestListener<Drawable> {

    /**
     * Holds the last bound binding; it stays null until the first bind.
     */
    private var boundBinding: IconButtonBindingBase? = null

    interface ImageListener {
        fun onRevealFinished()
    }

    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        // `mutate()` gives this drawable its own state, so the color filter does not spread to
        // other users of the same resource.
        resource.mutate().colorFilter = uiConfig.tintColor
        // Returning false lets Glide go on to set the drawable into the target.
        return false
    }

    /**
     * Returning true tells Glide the failure is handled, so the `error` drawable from the request
     * options is not applied for locked items. The tinted default is set here instead. If
     * `boundBinding` is still null or the default drawable cannot be loaded, the target gets
     * nothing.
     */
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        boundBinding?.apply {
            root.context.getDrawable(R.drawable.achievement_case_achievement_icon_default)?.mutate()?.let {
                it.colorFilter = uiConfig.tintColor
                target.onLoadFailed(it)
            }
        }
        return true
    }

    override fun onCreateBinding(binding: ViewDataBinding) {
        // The cast only checks the binding type and throws ClassCastException if the layout does
        // not produce an `IconButtonBindingBase`.
        binding as IconButtonBindingBase
    }

    override fun bindItemData(binding: ViewDataBinding, item: ListItem) {
        val b = binding as IconButtonBindingBase
        val m = item as AchievementItem
        b.setListener(m.actionHandler)

        // The error drawable set here is what earned achievements fall back to, since they have no
        // listener to handle failures.
        val requestStage = Glide.with(b.iconView)
                .load(AssetUtil.achievementUri(b.root.context, b.root.context.assets, m.achievement))
                .apply(RequestOptions().error(R.drawable.achievement_case_achievement_icon_default))

        // Earned achievements get a description with their title and no listener. Locked ones hand
        // this listener to the request, to be tinted, and get a generic label.
        b.iconView.contentDescription = if (m.achievement.earned) {
            b.root.context.getString(R.string.accessibilityAchievementTrophyDescription, m.achievement.title)
        } else {
            requestStage.listener(this)
            b.root.context.getString(R.string.accessibilityAchievementLocked)
        }

        // `into` must come after the listener is added in the branch above; a listener attached
        // after this call would not take part in the request.
        requestStage.into(b.iconView)

        if (animated) {
            AnimatorInflater.loadAnimator(b.root.context,
                    R.animator.achievement_image_appear).apply {
                setTarget(b.iconView)
            }.start()
        }

        boundBinding = b
    }

    /**
     * Does nothing before the first bind. `onRevealFinished` fires from `onAnimationEnd`, which
     * Android also calls after a cancel, so the listener hears about a cut-short reveal too.
     */
    fun playRevealAnimation() {
        boundBinding?.apply {
            AnimatorInflater.loadAnimator(root.context,
                    R.animator.achievement_image_reveal).apply {
                setTarget(iconView)
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationEnd(animation: Animator) {
                        this@AchievementImageItem.listener?.onRevealFinished()
                    }

                    override fun onAnimationRepeat(animator: Animator) {
                    }

                    override fun onAnimationCancel(animator: Animator) {
                    }

                    override fun onAnimationStart(animator: Animator) {
                    }

                })
            }.start()
        }
    }

}
