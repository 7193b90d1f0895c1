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
            tutorialPages = pages
            updatePages(pages)
        }
    }
}
