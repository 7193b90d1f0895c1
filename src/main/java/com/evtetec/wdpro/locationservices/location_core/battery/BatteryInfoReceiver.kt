/*
 * Reads battery charge as a fraction from 0 to 1, either from a delivered ACTION_BATTERY_CHANGED
 * broadcast or on demand through getBatteryLevel. The on-demand path reads the sticky battery
 * broadcast without keeping any receiver registered, so it needs no later unregister call.
 */
package com.evtetec.wdpro.locationservices.location_core.battery

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager

/**
 * Reads the battery percentage from ACTION_BATTERY_CHANGED broadcasts.
 */
class BatteryInfoReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent) {
        when (intent.action) {
            Intent.ACTION_BATTERY_CHANGED -> getBatteryInfo(intent)
        }
    }

    companion object {
        private fun getBatteryInfo(intent: Intent): BatteryInfo {
            val level: Int = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
            val scale: Int = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1)

            return BatteryInfo((level.toFloat() / scale.toFloat()))
        }

        fun getBatteryLevel(context: Context): BatteryInfo {
            val intentFilter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
            // Registering a null receiver only returns the current sticky battery intent, or null
            // if there is none.
            val result = context.registerReceiver(null, intentFilter)

            // When no sticky intent is returned, the level falls back to 0.5.
            return result?.let {
                getBatteryInfo(result)
            } ?: BatteryInfo(0.5f)
        }
    }
}
