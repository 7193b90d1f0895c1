package com.evtetec.play.ui.gamedetail

import android.location.Location
import androidx.appcompat.app.AppCompatActivity
import app.asset.GameBundleManager
import app.beacon.BluetoothAdvertiser
import app.game.GameManager
import app.rx.transform.LocalizationManager
import app.tracking.AnalyticsTracker
import applifecycle.LifecycleTracker
import auth.AuthManager
import beacon.BeaconScanner
import javax.inject.Inject
import locationlookup.LocationLookup
import progress.FirebaseAppRegistry
import ride.RideProxy
import ride.RideTracker
import ridememory.RideMemory
import shard.firebase.ConfigManager
import shard.firebase.FirebaseManager
import theme.ThemeManager
import tutorialpages.TutorialPages

/**
 * The game detail screen. Only the members the rest of the tree calls or sets are here: the
 * members DaggerAppComponent's inject sets, and the two callbacks the shared runnables
 * (app.dispatch) hand back to it. The code that posts them is not in the tree, so what they do
 * can't be told; they do nothing.
 */
class GameDetailActivity : AppCompatActivity() {

    // The members DaggerAppComponent's inject sets.
    @Inject
    lateinit var tracker: AnalyticsTracker

    @Inject
    lateinit var authManager: AuthManager

    @Inject
    lateinit var beaconScanner: BeaconScanner

    @Inject
    lateinit var lifecycleTracker: LifecycleTracker

    @Inject
    lateinit var themeManager: ThemeManager

    @Inject
    lateinit var locationLookup: LocationLookup

    @Inject
    lateinit var localizer: LocalizationManager

    @Inject
    lateinit var firebaseAppRegistry: FirebaseAppRegistry

    @Inject
    lateinit var configManager: ConfigManager

    @Inject
    lateinit var firebaseManager: FirebaseManager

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
