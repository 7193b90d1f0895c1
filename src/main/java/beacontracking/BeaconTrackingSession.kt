package beacontracking

import app.beacon.BluetoothAdvertiser
import app.beacon.BeaconTracker

/**
 * DaggerAppComponent's BeaconTrackingSession, built from what its binding hands it.
 */
class BeaconTrackingSession(beaconTracker: BeaconTracker, beaconAdvertiser: BluetoothAdvertiser)
