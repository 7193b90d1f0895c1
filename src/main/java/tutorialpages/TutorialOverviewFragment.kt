/*
 * Declares eight lateinit fields that the injector sets on this BaseFragment subclass; nothing
 * here reads them. Touching one before injection has run throws
 * UninitializedPropertyAccessException, so code using them must run after the fragment is
 * injected.
 */
package tutorialpages

import app.beacon.BluetoothAdvertiser
import app.download2.RideManager
import app.game.GameManager
import app.notification2.BaseFragment
import applifecycle.LifecycleTracker
import beacon.BeaconScanner
import javax.inject.Inject
import ride.RideProxy
import ride.RideTracker
import trivia.TriviaDetailManager

/**
 * A fragment DaggerAppComponent injects; the tree holds no more of it than the members the
 * component sets.
 */
class TutorialOverviewFragment : BaseFragment() {

    @Inject
    lateinit var gameManager: GameManager

    @Inject
    lateinit var rideManager: RideManager

    /**
     * The same manager type that TriviaService reads its trivia through.
     */
    @Inject
    lateinit var triviaDetailManager: TriviaDetailManager

    @Inject
    lateinit var beaconAdvertiser: BluetoothAdvertiser

    @Inject
    lateinit var rideTracker: RideTracker

    @Inject
    lateinit var rideProxy: RideProxy

    @Inject
    lateinit var rideLifecycleTracker: LifecycleTracker

    @Inject
    lateinit var beaconScanner: BeaconScanner
}
