package tutorialstore

import android.content.Context

/**
 * DaggerAppComponent's TutorialStore, built from what its binding hands it.
 */
class TutorialStore(context: Context)
