package tutorialscreen

import app.tutorial.TutorialPagerBaseActivity

/**
 * The intro tutorial the game board opens once: the pages read from the database.
 */
class TutorialActivity : TutorialPagerBaseActivity() {

    override fun onStart() {
        super.onStart()
        tutorialHelper.loadPages { pages ->
            tutorialPages = pages
            updatePages(pages)
        }
    }
}
