package com.evtetec.play.util

import android.content.Context
import app.beacon.BluetoothAdvertiser
import app.download.BundleDownloadReceiver
import app.result.BatteryMonitor
import app.tracking.StateSource
import beacontracking.BeaconTracker
import com.evtetec.wdpro.analytics.AnalyticsHelper

/**
 * DaggerAppComponent's PlayLifecycleObserver, built from what its binding hands it.
 */
class PlayLifecycleObserver(
    eventTracker: AnalyticsHelper,
    stateSource: StateSource,
    downloadReceiver: BundleDownloadReceiver,
    beaconTracker: BeaconTracker,
    beaconAdvertiser: BluetoothAdvertiser,
    context: Context,
    batteryMonitor: BatteryMonitor
)
