/*
 * Receives the platform's answer to a BluetoothAdvertiser start request: success marks the
 * advertiser as advertising and tells its listeners, while failure is only reported.
 */
package app.beacon

import android.bluetooth.le.AdvertiseCallback
import android.bluetooth.le.AdvertiseSettings
import app.result.ErrorReporter

class AdvertiseStatusCallback internal constructor(private val advertiser: BluetoothAdvertiser) : AdvertiseCallback() {

    override fun onStartSuccess(settingsInEffect: AdvertiseSettings) {
        advertiser.advertising = true

        if (advertiser.advertisingListeners.isNotEmpty()) {
            synchronized(advertiser.advertisingListeners) {
                val iterator = advertiser.advertisingListeners.iterator()
                while (iterator.hasNext())
                    iterator.next().onAdvertisingStarted()
            }
        }
    }

    override fun onStartFailure(errorCode: Int) {
        // The advertising flag stays false and no listener is called, so availability checks still
        // see the adapter as free.
        ErrorReporter.instance.reportWithTag(advertiser.javaClass, "Advertisement start failed - Error Code: " + errorCode)
    }
}
