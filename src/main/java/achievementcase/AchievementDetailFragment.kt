package achievementcase

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.notification2.TouchHostFragment
import com.bumptech.glide.Glide
import com.evtetec.play.R

/**
 * One achievement's detail, laid over the trophy case on its theme's background image. Close asks
 * the host to remove it.
 */
class AchievementDetailFragment : TouchHostFragment() {

    /**
     * Implemented by the host activity.
     */
    interface Listener {
        fun removeDetailFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_achievement_detail, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.getString("backgroundImage")?.let {
            Glide.with(this).load(it).into(view.findViewById<ImageView>(R.id.detailBackground))
        }
        view.findViewById<View>(R.id.detailClose).setOnClickListener { (activity as? Listener)?.removeDetailFragment() }
    }

    companion object {
        fun newInstance(achievementId: String, locationId: String, backgroundImage: String?, isFrom: String?) =
            AchievementDetailFragment().apply {
                arguments = Bundle().apply {
                    putString("achievementId", achievementId)
                    putString("locationId", locationId)
                    putString("backgroundImage", backgroundImage)
                    putString("isFrom", isFrom)
                }
            }
    }
}
