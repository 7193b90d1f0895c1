package tutorialpages

import android.content.Context

/**
 * DaggerAppComponent's TutorialPages, built from what its binding hands it.
 */
class TutorialPages(context: Context)
