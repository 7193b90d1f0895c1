package blesource

import android.content.Context
import download.TutorialCache

/**
 * DaggerAppComponent's BleSourceHelper, built from what its binding hands it.
 */
class BleSourceHelper(context: Context, tutorialCache: TutorialCache)
