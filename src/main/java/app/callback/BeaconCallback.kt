package app.callback

/**
 * What the beacon tracker's host decides and hears: which readings to keep, the nearest beacon
 * changing and a beacon no longer seen.
 */
interface BeaconCallback {
    fun shouldAcceptBeacon(identifier: String, distance: Float, timestamp: Long): Boolean

    fun onClosestBeaconChanged(identifier: String?)

    fun onBeaconExpired(identifier: String)
}
