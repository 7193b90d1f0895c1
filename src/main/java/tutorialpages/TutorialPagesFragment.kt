package tutorialpages

import app.download2.RideManager
import app.game.GameManager
import app.notification2.BaseFragment
import beacon.BeaconScanner
import javax.inject.Inject
import ridememory.RideMemory
import trivia.TriviaDetailManager

/**
 * A fragment DaggerAppComponent injects; the tree holds no more of it than the members the
 * component sets.
 */
class TutorialPagesFragment : BaseFragment() {

    @Inject
    lateinit var gameManager: GameManager

    @Inject
    lateinit var rideManager: RideManager

    @Inject
    lateinit var triviaDetailManager: TriviaDetailManager

    @Inject
    lateinit var rideMemory: RideMemory

    @Inject
    lateinit var beaconScanner: BeaconScanner
}
