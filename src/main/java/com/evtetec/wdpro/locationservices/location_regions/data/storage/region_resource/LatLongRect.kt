/*
 * Axis-aligned box in latitude and longitude. Its origin is the lowest corner, height runs along
 * latitude and width runs along longitude.
 */
package com.evtetec.wdpro.locationservices.location_regions.data.storage.region_resource

import com.evtetec.wdpro.locationservices.location_regions.commons.models.Coordinates
import com.evtetec.wdpro.locationservices.location_regions.commons.models.toLocation
import kotlin.math.max

data class LatLongRect(val origin: Coordinates, val width: Double, val height: Double){

    fun center(): Coordinates = Coordinates(latitude = origin.latitude + height/2.0, longitude = origin.longitude + width/2.0)

    /**
     * Points on both edges count as inside, since the ranges are closed.
     */
    fun contains(coordinatesData: Coordinates): Boolean =
        coordinatesData.latitude in origin.latitude..(origin.latitude + height) && coordinatesData.longitude in origin.longitude..(origin.longitude + width)

    /**
     * Gives the smallest box covering both boxes. Origin (0,0) with width 2 and height 1, joined
     * with origin (1,-1) with width 2 and height 3, gives origin (0,-1) with width 3 and height 4.
     */
    fun union(rect: LatLongRect): LatLongRect {
        val minLat = origin.latitude.coerceAtMost(rect.origin.latitude)
        val minLong = origin.longitude.coerceAtMost(rect.origin.longitude)
        val maxLat = max(origin.latitude + height, rect.origin.latitude + rect.height)
        val maxLong = max(origin.longitude + width, rect.origin.longitude + rect.width)

        return LatLongRect(Coordinates(minLat, minLong), maxLong - minLong, maxLat - minLat)

    }

    /**
     * Distance from the center to the origin corner, which is half the diagonal, measured by
     * distanceTo on the converted points.
     */
    fun transcribingRadius(provider: String): Float {
        val centerLocation = center().toLocation(provider)
        val distance = centerLocation.distanceTo(origin.toLocation(provider))

        return distance
    }
}
