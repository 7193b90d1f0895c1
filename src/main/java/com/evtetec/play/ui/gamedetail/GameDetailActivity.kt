package com.evtetec.play.ui.gamedetail

import android.location.Location
import app.asset.GameBundleManager
import app.beacon.BluetoothAdvertiser
import app.game.GameManager
import app.notification2.BaseActivity
import javax.inject.Inject
import locationlookup.LocationLookup
import ride.RideProxy
import ride.RideTracker
import ridememory.RideMemory
import tutorialpages.TutorialPages

/**
 * The game detail screen. Only the members the rest of the tree calls or sets are here: the
 * members DaggerAppComponent's inject sets, and the two callbacks the shared runnables
 * (app.dispatch) hand back to it. The code that posts them is not in the tree, so what they do
 * can't be told; they do nothing.
 */
class GameDetailActivity : BaseActivity() {

    // The members DaggerAppComponent's inject sets beyond the base screen's.
    @Inject
    lateinit var gameBundleManager: GameBundleManager

    @Inject
    lateinit var gameManager: GameManager

    @Inject
    lateinit var rideMemory: RideMemory

    @Inject
    lateinit var rideTracker: RideTracker

    @Inject
    lateinit var beaconAdvertiser: BluetoothAdvertiser

    @Inject
    lateinit var tutorialPages: TutorialPages

    @Inject
    lateinit var detailLocationLookup: LocationLookup

    @Inject
    lateinit var rideProxy: RideProxy

    companion object {
        @JvmStatic
        fun runPosted(activity: GameDetailActivity) {
        }

        @JvmStatic
        fun handleLocation(activity: GameDetailActivity, location: Location) {
        }
    }
}
