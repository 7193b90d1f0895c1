/*
 * Models a detected beacon, built from a BeaconEntity plus optional coordinates, and tracks its
 * latest distance reading and the time that reading came in. updateDistance sets both values
 * together. inRange compares that time with the elapsed-realtime clock against a 15 second window.
 * gpsLocation is built once, lazily, and only when both coordinates exist.
 */
package com.evtetec.play.api.database.beacon.model

import android.location.Location
import android.os.SystemClock
import com.evtetec.play.api.database.location.model.BeaconEntity

data class Beacon(
    val uuid: String,
    val major: Int,
    val minor: Int,
    val type: Int,
    private val latitude: Double?,
    private val longitude: Double?
) {
    constructor(beacon: BeaconEntity, beaconLocation: BeaconLocationEntity?) : this(
        beacon.uuid,
        beacon.major,
        beacon.minor,
        beacon.type,
        beaconLocation?.location?.latitude, beaconLocation?.location?.longitude
    )

    /**
     * Joins the three ids with colons, e.g. uuid U, major 1, minor 2 gives U:1:2.
     */
    val identifier = "$uuid:$major:$minor"

    var distance: Float? = null
        private set

    var timestamp: Long? = null
        private set

    val gpsLocation: Location? by lazy {
        latitude?.let { lat ->
            longitude?.let { lon ->
                Location("").apply {
                    latitude = lat
                    longitude = lon
                }
            }
        }
    }

    val inRange: Boolean
        get() {
            val currentTimestamp = SystemClock.elapsedRealtime()
            // A missing timestamp counts as 0, so while elapsed realtime is under 15000 ms the
            // beacon still reads as in range.
            return (currentTimestamp - (this.timestamp ?: 0)) <= BEACON_VALID_MAX_MILLIS
        }

    fun updateDistance(distance: Float?, timestamp: Long?) {
        this.distance = distance
        // A null distance clears the timestamp. Otherwise a null timestamp falls back to now, so
        // any passed timestamp must come from the same elapsed-realtime clock that inRange uses.
        this.timestamp = if (distance == null) null else timestamp ?: SystemClock.elapsedRealtime()
    }

    companion object {
        /**
         * How long, in milliseconds, a beacon stays in range after its last distance update.
         */
        const val BEACON_VALID_MAX_MILLIS = 15000L
    }
}
