/*
 * Shows one tutorial page. bindBinding casts the inflated binding, hands it the page model, and
 * then loads that page's image from the app's bundled assets into the binding's icon view with
 * Glide.
 */
package app.tutorial

import androidx.databinding.ViewDataBinding
import app.download2.RideManager
import app.game.GameManager
import app.notification2.BaseBindingFragment
import app.ui.binding2.ChestRewardBaseBinding
import com.bumptech.glide.Glide
import com.evtetec.play.ui.util.AssetUtil
import com.evtetec.play.R
import javax.inject.Inject
import trivia.TriviaDetailManager
import tutorial.TutorialPageViewModel

class TutorialPageFragment : BaseBindingFragment(R.layout.fragment_tutorial_case_pager) {

    @Inject
    lateinit var gameManager: GameManager

    @Inject
    lateinit var rideManager: RideManager

    @Inject
    lateinit var triviaDetailManager: TriviaDetailManager

  var tutorialPage: TutorialPageViewModel? = null

  /** The page whose animations are placed over its image. */
  val tutorialStep: TutorialPageViewModel? get() = tutorialPage
  override fun bindBinding(dataBinding: ViewDataBinding) {
    val binding = dataBinding as ChestRewardBaseBinding
    binding.setReward(tutorialPage)
    // Nothing is loaded when the fragment has no context or the page has no image name. Otherwise
    // the name is resolved under tutorial/resources to an asset URI before Glide loads it.
    context?.let { context ->
      tutorialPage?.imageName?.let { imageName ->
        val imageUri = AssetUtil.buildUri(
            context,
            context.assets, "tutorial/resources", imageName)
        Glide.with(binding.chestIcon)
          .load(imageUri)
          .listener(TutorialImageListener(binding, this))
          .into(binding.chestIcon)
      }
    }
  }
}
