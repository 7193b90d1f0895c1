/*
 * Latitude and longitude pair, plus conversion to an Android Location that sets only those two
 * fields.
 */
package com.evtetec.wdpro.locationservices.location_regions.commons.models

import android.location.Location

data class Coordinates(val latitude: Double, val longitude: Double)

fun Coordinates.toLocation(provider: String) = Location(provider).apply {
    latitude = this@toLocation.latitude
    longitude = this@toLocation.longitude
}
