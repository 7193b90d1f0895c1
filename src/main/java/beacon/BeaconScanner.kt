package beacon

import tutorialstore.TutorialStore

/**
 * DaggerAppComponent's BeaconScanner, built from what its binding hands it.
 */
class BeaconScanner(tutorialStore: TutorialStore)
