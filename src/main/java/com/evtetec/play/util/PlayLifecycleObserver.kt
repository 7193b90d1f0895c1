package com.evtetec.play.util

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.asset.AssetBundleManager
import app.beacon.BeaconTracker
import app.beacon.BluetoothAdvertiser
import app.download.BundleDownloadReceiver
import app.result.BatteryMonitor
import app.tracking.StateSource
import com.evtetec.wdpro.analytics.AnalyticsHelper
import helper.AssetHelper
import shard.firebase.FirebaseManager

/**
 * DaggerAppComponent's PlayLifecycleObserver, built from what its binding hands it. Once the
 * process has started it checks the current asset bundles, which the download receiver fetches,
 * and ranges beacons for the tracker while Bluetooth is on.
 */
class PlayLifecycleObserver(
    eventTracker: AnalyticsHelper,
    stateSource: StateSource,
    private val downloadReceiver: BundleDownloadReceiver,
    private val beaconTracker: BeaconTracker,
    private val beaconAdvertiser: BluetoothAdvertiser,
    private val context: Context,
    batteryMonitor: BatteryMonitor
) : DefaultLifecycleObserver {

    override fun onCreate(owner: LifecycleOwner) {
        AssetBundleManager(context, AssetHelper(context), downloadReceiver, FirebaseManager(context)).refreshBundles()
        beaconTracker.start()
        beaconAdvertiser.bluetoothEnabled.subscribe { on -> if (on) beaconTracker.start() else beaconTracker.stop() }
    }
}
