/*
 * Keeps the last known location id in a private SharedPreferences file. Writes use apply, which
 * updates the in-memory value at once and writes to disk in the background.
 */
package app.location

import android.content.Context
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LocationRegionPreferences
@Inject
constructor(context: Context) {
    companion object {
        private val LAST_LOCATION_KEY = "lastLocation"
        private val LOCATION_REGION_PREF_KEY = "playLocationRegion"
    }

    private val preferences = context.getSharedPreferences(LOCATION_REGION_PREF_KEY, Context.MODE_PRIVATE)

    val lastLocation: String?
        get() = preferences.getString(LAST_LOCATION_KEY, null)

    fun setLastLocation(resortLocationId: String) {
        preferences.edit().putString(LAST_LOCATION_KEY, resortLocationId).apply()
    }
}
