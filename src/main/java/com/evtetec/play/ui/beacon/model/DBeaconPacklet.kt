/*
 * Acts as the base for parsed beacon records: each instance keeps its type code and stamps its
 * creation time from the monotonic elapsedRealtime clock, so expired reports true once it is older
 * than 15 seconds.
 */
package com.evtetec.play.ui.beacon.model

import android.os.SystemClock

sealed class DBeaconPacklet(val type: Int) {

    val timestamp = SystemClock.elapsedRealtime()

    /**
     * Valid types of our packets
     */
    companion object {
        const val TYPE_PLAY_PHYSICAL_TRIGGERED = 0x5
        const val TYPE_PLAY_ARBITRARY_DATA = 0x6
        const val TYPE_GUEST_DEVICE_TRIGGER = 0xE
        const val TYPE_PLAY_GAME_ADVANCED = 0x10

        @JvmStatic
        fun isValidType(type: Int): Boolean {
            // Accepts 1 through 15 plus 16 (0x10), so 0 and anything above 16 are rejected.
            return type in 1..15 || type == TYPE_PLAY_GAME_ADVANCED
        }
    }

    abstract val interactionId: Int
    abstract val rssi: Int

    val expired: Boolean get() = SystemClock.elapsedRealtime() - timestamp > 15000
}
