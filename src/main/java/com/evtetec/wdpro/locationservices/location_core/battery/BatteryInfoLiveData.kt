/*
 * Publishes battery charge as a fraction from 0 to 1 to LiveData observers while any observer is
 * active. Becoming active registers an inner broadcast receiver for ACTION_BATTERY_CHANGED on the
 * weakly held context, and becoming inactive unregisters it, so the two calls must stay paired.
 * Each broadcast is turned into a BatteryInfo and posted with postValue.
 */
package com.evtetec.wdpro.locationservices.location_core.battery

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager

import androidx.lifecycle.LiveData

import java.lang.ref.WeakReference

/**
 * Implementation of the LiveData pattern for updating battery level.
 *
 * See: androidx.lifecycle.LiveData for more info
 */
internal class BatteryInfoLiveData constructor(
    private val appContext: WeakReference<Context>
) : LiveData<BatteryInfo>() {
    private val batteryInfoReceiver = BatteryInfoReceiver()

    override fun onActive() {
        super.onActive()
        val intentFilter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        // If the context has already been collected, nothing is registered and observers receive
        // no values.
        appContext.get()?.registerReceiver(batteryInfoReceiver, intentFilter)
    }

    override fun onInactive() {
        super.onInactive()
        appContext.get()?.unregisterReceiver(batteryInfoReceiver)
    }

    /**
     * Handles updating the BatteryInfoLiveData instance with a battery percentage value when the
     * device status changes (ACTION_BATTERY_CHANGED).
     */
    private inner class BatteryInfoReceiver : BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent) {
            when (intent.action) {
                // postValue may be called from any thread and delivers the value to observers on
                // the main thread.
                Intent.ACTION_BATTERY_CHANGED -> postValue(getBatteryInfo(intent))
            }
        }

        private fun getBatteryInfo(intent: Intent): BatteryInfo {
            val level: Int = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
            val scale: Int = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1)

            // Divides level by scale, so level 50 with scale 100 gives 0.5.
            return BatteryInfo((level.toFloat() / scale.toFloat()))
        }
    }
}
