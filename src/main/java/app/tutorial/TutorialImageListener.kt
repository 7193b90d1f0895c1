package app.tutorial

import android.graphics.drawable.Drawable
import android.view.View
import app.result.ErrorReporter
import app.tasks.DispatchRunnable
import app.ui.binding2.ChestRewardBaseBinding
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * Watches a tutorial page's image load: a loaded image gets the page's animations over it; a page
 * whose image can't be loaded hides the image and reports it.
 */
class TutorialImageListener(private val binding: ChestRewardBaseBinding, private val fragment: TutorialPageFragment) :
    RequestListener<Drawable> {

    /**
     * Once the image is ready, the page's animations are placed over it (after the image view is
     * laid out with it).
     */
    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        binding.chestIcon.post(DispatchRunnable(fragment, resource, binding))
        return false
    }

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        ErrorReporter.reportWithTag(fragment.javaClass, "Unable to load tutorial image ${fragment.tutorialPage?.imageName}", e)
        binding.chestIcon.visibility = View.GONE
        return false
    }
}
