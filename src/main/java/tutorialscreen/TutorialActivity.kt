package tutorialscreen

import app.tutorial.TutorialPagerBaseActivity
import app.tutorial.TutorialRepository
import javax.inject.Inject

/**
 * The intro tutorial the game board opens once: the pages read from the database.
 */
class TutorialActivity : TutorialPagerBaseActivity() {

    @Inject
    lateinit var tutorialRepository: TutorialRepository

    override fun onStart() {
        super.onStart()
        tutorialHelper.loadPages { pages ->
            // The pages bind their texts with the subscriptions of this start.
            pages.forEach { it.disposable = disposables }
            tutorialPages = pages
            updatePages(pages)
        }
    }
}
