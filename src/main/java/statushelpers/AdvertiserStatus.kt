package statushelpers

import app.beacon.BluetoothAdvertiser

/**
 * DaggerAppComponent's AdvertiserStatus, built from what its binding hands it.
 */
class AdvertiserStatus(beaconAdvertiser: BluetoothAdvertiser)
