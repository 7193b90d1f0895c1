package com.evtetec.wdpro.locationservices.location_regions.data.storage.common

import android.location.Location
import com.evtetec.wdpro.locationservices.location_core.sync.DisneyLocationSource

/**
 * Container for simple location with source - where the data was received from
 */
data class LocationData(val location: SimpleLocation, val locationSource: DisneyLocationSource) {
  /**
   * Casts simple location to android location
   */
  fun toLocation() = Location(location.provider).apply {
    // Only latitude, longitude and time are copied; other Location fields keep their defaults.
    latitude = location.latitude
    longitude = location.longitude
    time = location.time
  }
}
