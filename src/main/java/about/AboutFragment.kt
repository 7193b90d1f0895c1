/*
 * Binds version and build entries and the about-section visibility from settings, then passes an
 * action context to the binding on every start.
 */
package about

import androidx.databinding.ViewDataBinding
import androidx.databinding.DataBindingUtil
import about.AboutCard
import app.ui.binding2.PlayfileBinding
import app.notification2.BaseBindingFragment
import com.evtetec.play.R

class AboutFragment : BaseBindingFragment(R.layout.fragment_about) {

    override fun getTrackingPath(): String = "tools/playfile/about"

    override fun bindBinding(binding: ViewDataBinding) {
        (binding as PlayfileBinding).apply {
            // Cards alternate: a key string flagged true with null, then its value after ": "
            // flagged false.
            setItems(arrayListOf(
                AboutCard("playfileAboutVersion", true, null),
                AboutCard(": ${appInfo().version()}", false),
                AboutCard("playfileAboutBuild", true, null),
                AboutCard(": ${appInfo().build()}", false)
            ))
            setShowAbout(playfileSettings().isAboutVisible())
        }
    }

    override fun onStart() {
        super.onStart()
        // Skipped when there is no view or binding yet.
        view?.let { DataBindingUtil.getBinding<PlayfileBinding>(it) }?.apply {
            setPlayfile(actionContext())
        }
    }

}
