package beacontracking

import app.beacon.BluetoothAdvertiser
import app.beacon.BeaconTracker

/**
 * DaggerAppComponent's BeaconTrackingSession, built from what its binding hands it: the game
 * screen's view of the started tracker.
 */
class BeaconTrackingSession(val beaconTracker: BeaconTracker, beaconAdvertiser: BluetoothAdvertiser)
