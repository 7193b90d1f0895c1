package com.evtetec.play.ui.beacon.model

import android.os.SystemClock
import androidx.annotation.IntDef

import java.util.Objects

import org.altbeacon.beacon.Beacon

/**
 * A detected iBeacon, identified by its UUID, major and minor, with a proximity estimate
 * based on its calculated distance.
 */
class IBeacon(beacon: Beacon) : Beacon(beacon) {

    /**
     * We define a set of values to consider a beacon near, immediate, far given a defined threshold
     * in meters.
     */
    companion object {
        const val PROXIMITY_UNKNOWN = 3

        const val PROXIMITY_IMMEDIATE = 0
        private const val IMMEDIATE_DISTANCE = 0.5

        const val PROXIMITY_NEAR = 1
        private const val NEAR_DISTANCE = 3.0

        const val PROXIMITY_FAR = 2
    }

    @Retention(AnnotationRetention.SOURCE)
    @IntDef(
        PROXIMITY_IMMEDIATE,
        PROXIMITY_NEAR,
        PROXIMITY_FAR
    )
    annotation class BeaconProximityType

    /**
     * Upper-cased so identifier, equality and hashing always see one form of the UUID.
     */
    val uuid: String = id1.toUuid().toString().uppercase()
    val major: Int = id2.toInt()
    val minor: Int = id3.toInt()
    /**
     * Same text as toString, e.g. "UUID:1:2".
     */
    val identifier: String = "$uuid:$major:$minor"

    /**
     * Storing a timestamp in which we store when we discovered the beacon.
     * Helpful to confirm which have expired and remove them from the scanned list.
     */
    val timestamp = SystemClock.elapsedRealtime()


    /**
     * Provides a quick calculation and approximation to determine how close is this beacon.
     */
    @BeaconProximityType val proximity: Int get() {
        // Thresholds are inclusive: 0.5 m is immediate, 3.0 m is near, anything beyond is far. A
        // negative distance means no estimate.
        return when {
            (distance < 0) ->   PROXIMITY_UNKNOWN
            distance <= IMMEDIATE_DISTANCE -> PROXIMITY_IMMEDIATE
            distance <= NEAR_DISTANCE -> PROXIMITY_NEAR
            else -> PROXIMITY_FAR
        }
    }

    /**
     * && binds tighter than ||, so any IBeacon with the same uuid, major and minor is equal.
     * Distance, rssi and timestamp are ignored, so rescans match.
     */
    override fun equals(other: Any?): Boolean {
        return other === this || other is IBeacon
                && other.uuid == uuid
                && other.major == major
                && other.minor == minor
    }

    override fun hashCode(): Int {
        return Objects.hash(uuid, major, minor)
    }

    override fun toString(): String {
        return "$uuid:$major:$minor"
    }

    /**
     * Same 15-second window as the packlets, measured from construction in elapsed realtime.
     */
    val expired: Boolean get() {
        return SystemClock.elapsedRealtime() - timestamp > 15000
    }
}
