/*
 * Persists a single geofence in a private SharedPreferences file and reads it back. saveGeofence
 * overwrites each field under a fixed key, so only the most recent geofence is kept, and
 * getLastSavedGeofence rebuilds a GeofenceData from those same keys. Coordinates are stored as
 * strings, and the radius, ID and transition type are stored as float, string and int values.
 */
package com.evtetec.wdpro.locationservices.location_core.data.storage

import android.content.Context
import android.content.SharedPreferences

import java.lang.ref.WeakReference

class LastSavedGeofencePrefs constructor(
    appContext: WeakReference<Context>
) {
    private companion object {
        private const val PREFS_FILENAME = "LocationRegionsLastSavedGeofencePrefs"
        private const val LATITUDE_KEY = "LATITUDE"
        private const val LONGITUDE_KEY = "LONGITUDE"
        private const val RADIUS_KEY = "RADIUS"
        private const val REQUEST_ID_KEY = "REQUEST_ID"
        private const val TRANSITION_TYPE_KEY = "TRANSISTION_TYPE"
    }

    /**
     * The context is resolved once at construction, and requireNotNull throws
     * IllegalArgumentException if it has already been cleared.
     */
    private val sharedPreferences =
        requireNotNull(appContext.get())
            .getSharedPreferences(PREFS_FILENAME, Context.MODE_PRIVATE)

    private val prefsReader: SharedPreferences = sharedPreferences
    /**
     * Every save reuses this one editor and calls apply on its own, so a geofence is written as
     * five separate asynchronous commits.
     */
    private val prefsEditor: SharedPreferences.Editor = prefsReader.edit()

    private fun getLatitude(): Double? = prefsReader.getString(LATITUDE_KEY, "")?.toDoubleOrNull()

    private fun getLongitude(): Double? = prefsReader.getString(LONGITUDE_KEY, "")?.toDoubleOrNull()

    private fun getRadius(): Float = prefsReader.getFloat(RADIUS_KEY, 0.0f)

    private fun getRequestId(): String? = prefsReader.getString(REQUEST_ID_KEY, null)

    private fun getTransitionType(): Int = prefsReader.getInt(TRANSITION_TYPE_KEY, 0)

    private fun saveLatitude(latitude: Double) {
        prefsEditor.putString(LATITUDE_KEY, latitude.toString()).apply()
    }

    private fun saveLongitude(longitude: Double) {
        prefsEditor.putString(LONGITUDE_KEY, longitude.toString()).apply()
    }

    private fun saveRadius(radius: Float) {
        prefsEditor.putFloat(RADIUS_KEY, radius).apply()
    }

    private fun saveRequestId(requestId: String?) {
        prefsEditor.putString(REQUEST_ID_KEY, requestId).apply()
    }

    private fun saveTransitionType(transitionType: Int) {
        prefsEditor.putInt(TRANSITION_TYPE_KEY, transitionType).apply()
    }

    fun getLastSavedGeofence(): GeofenceData? {
        val lat = getLatitude()
        val lng = getLongitude()
        val radius = getRadius()
        val id = getRequestId()
        val transition = getTransitionType()

        // A geofence is returned only when both coordinates parse, the radius is above zero and an
        // ID exists; a missing transition type reads as 0.
        return if (lat != null && lng != null && radius > 0 && id != null) {
            GeofenceData(lat, lng, radius, id, transition)
        } else {
            null
        }
    }

    fun saveGeofence(geofenceData: GeofenceData) {
        saveLatitude(geofenceData.latitude)
        saveLongitude(geofenceData.longitude)
        saveRadius(geofenceData.radius)
        saveRequestId(geofenceData.requestId)
        saveTransitionType(geofenceData.transitionType)
    }
}
