package app.beacon

import java.util.TimerTask

/**
 * Scheduled when advertising starts; stops it once the timeout has passed.
 */
class AdvertisingTimeoutTask internal constructor(private val advertiser: BluetoothAdvertiser) : TimerTask() {
    override fun run() {
        advertiser.stopAdvertising()
    }
}
