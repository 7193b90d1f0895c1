package com.evtetec.wdpro.locationservices.location_regions.extensions

import com.evtetec.wdpro.locationservices.location_regions.commons.models.Circle
import com.evtetec.wdpro.locationservices.location_regions.commons.models.Coordinates
import com.evtetec.wdpro.locationservices.location_regions.commons.models.toLocation
import com.evtetec.wdpro.locationservices.location_regions.data.repositories.common.model.GeoPolygonDTO
import com.evtetec.wdpro.locationservices.location_regions.data.storage.region_resource.LatLongRect

/**
 * Even-odd ray test against the first interior ring of exteriorRing only; a missing or empty ring
 * yields false.
 */
internal operator fun GeoPolygonDTO.contains(point: Coordinates): Boolean {
    val corners = getEnclosingRect()

    // If the point is out of the polygon's enclosing rectangle
    // then we know for sure that this point is not part of this polygon
    if(!corners.contains(point)) return false

    return exteriorRing
        .interiorRings
        .firstOrNull()
        ?.coordinates?.let { corners ->
            var intersects = false
            // Starting j at the last vertex makes the first iteration test the closing edge (last,
            // first).
            var j = corners.lastOrNull() ?: return false

            for (k in corners) {
                // A horizontal ray that starts at the point and extends to the right.
                // If the latitude of the point lies within the latitudes of the segment (j, k)
                // then there are 3 possible cases:
                //      1. The ray never intersects the line (j, k)
                //      2. The ray intersects the line (j, k)
                //      3. The ray intersects the line (j, k) in one of the vertices, but not
                //         both j and k, since at least one of them has a latitude
                //         that is less than the ray.
                val longitudeIsInRange = (k.latitude > point.latitude) != (j.latitude > point.latitude)
                // Longitude of edge (j, k) at the point's latitude, e.g. j=(0,0), k=(2,2),
                // latitude 1 gives 1. A horizontal edge divides by zero, but longitudeIsInRange is
                // then false, so the result is discarded.
                val pointIsToTheLeft = point.longitude < k.longitude + ((point.latitude - k.latitude) * (j.longitude - k.longitude)) / (j.latitude - k.latitude)

                // If the ray intersects the line (j, k)
                if (longitudeIsInRange && pointIsToTheLeft) intersects = intersects.not()

                j = k
            }

            // This point is part of this polygon only if it intersects the lines (j,k) an odd number of times.
            intersects
        } ?: false
}

/**
 * True only when both lists hold at least two values.
 */
private fun hasMultiplePoints(latitudes: List<Double>, longitudes: List<Double>): Boolean =
    latitudes.isNotEmpty() && latitudes.size > 1 && longitudes.isNotEmpty() && longitudes.size > 1

/**
 * Specific emptiness messages override the generic size message; only reached when
 * hasMultiplePoints is false.
 */
private fun getAdditionalExceptionInfo(latitudes: List<Double>, longitudes: List<Double>): String {
    var additionalExceptionInfo = "LATITUDES SIZE: ${latitudes.size} " +
            "and LONGITUDES SIZE: ${longitudes.size} both must me greater than 1!"
    when {
        latitudes.isEmpty() && longitudes.isNotEmpty() -> {
            additionalExceptionInfo = "LATITUDES cannot be empty"
        }
        longitudes.isEmpty() && latitudes.isNotEmpty() -> {
            additionalExceptionInfo = "LONGITUDES cannot be empty"
        }
        latitudes.isEmpty() && longitudes.isEmpty() -> {
            additionalExceptionInfo = "LATITUDES and LONGITUDES cannot be empty"
        }
    }
    return additionalExceptionInfo
}

/**
 * Midpoint of the bounding box, not a true centroid, e.g. latitudes 25 and 26 give 25.5. Throws
 * IllegalStateException for fewer than two vertices; requireNotNull cannot fail once that check
 * passes.
 */
private val GeoPolygonDTO.centerPoint: Coordinates
    get() {
        val latitudes = lats
        val longitudes = longs
        if (hasMultiplePoints(latitudes, longitudes)) {
            val maxLatitude = requireNotNull(latitudes.maxOrNull())
            val minLatitude = requireNotNull(latitudes.minOrNull())

            val maxLongitude = requireNotNull(longitudes.maxOrNull())
            val minLongitude = requireNotNull(longitudes.minOrNull())

            val centralLatitude = ((maxLatitude - minLatitude) / 2.0) + minLatitude
            val centralLongitude = ((maxLongitude - minLongitude) / 2.0) + minLongitude
            return Coordinates(centralLatitude, centralLongitude)
        } else {
            val additionalExceptionInfo = getAdditionalExceptionInfo(latitudes, longitudes)
            throw IllegalStateException("When finding the midPoint, polygon exterior points: $additionalExceptionInfo")
        }
    }

/**
 * This is method is not 100% accurate,
 * since we are calculating the midpoint by getting the average value of minimum values and maximum values of latitudes and longitudes instead of creating a polygon
 */
fun GeoPolygonDTO.getBoundingCircle(locationProvider: String): Circle =
    Circle(centerPoint, getRadius(locationProvider))


/**
 * for example for two following coordinates: (25, -80) and (26, -81)
 * left, right = (-81 and -80)
 * bottom, top = (25, 26)
 * area = rectangle(left, bottom, right - left, top - bottom)
 * LatLongRect(
			Coordinates(25, -81),
			deltaLongitude = 1, deltaLatitude = 1
        )
 */
internal fun GeoPolygonDTO.getEnclosingRect(): LatLongRect {
    // An empty ring yields a zero-sized rect anchored at (0.0, 0.0).
    val latitudes = lats
    val longitudes = longs
    val minLatitude = latitudes.minOrNull() ?: 0.0
    val maxLatitude = latitudes.maxOrNull() ?: 0.0
    val minLongitude = longitudes.minOrNull() ?: 0.0
    val maxLongitude = longitudes.maxOrNull() ?: 0.0

    return LatLongRect(
        Coordinates(minLatitude, minLongitude),
        width = maxLongitude - minLongitude,
        height = maxLatitude - minLatitude
    )
}

/**
 * Largest distance in meters from the box center to any vertex, so every vertex lies inside the
 * circle; 0.0 when there is no ring.
 */
private fun GeoPolygonDTO.getRadius(locationProvider: String): Double {
    var distanceToFurthestPoint = 0.0
    exteriorRing
        .interiorRings
        .firstOrNull()
        ?.coordinates?.let { interiorPoints ->
            val locations: MutableList<Double> = mutableListOf()
            // centerPoint is recomputed for every vertex and throws when the ring has exactly one
            // point.
            interiorPoints.forEach { interiorCoordinates ->
                val midPointLocation =  centerPoint.toLocation(locationProvider)

                val interiorLocation = interiorCoordinates.toLocation(locationProvider)
                val deltaDistance = interiorLocation.distanceTo(midPointLocation).toDouble()
                locations.add(
                    deltaDistance
                )
            }
            distanceToFurthestPoint = locations.maxOrNull() ?: 0.0
        }

    return distanceToFurthestPoint
}

/**
 * Reads the same ring as contains and getRadius, so lats and longs always have equal sizes.
 */
private val GeoPolygonDTO.lats: List<Double> get() =
    this.exteriorRing.interiorRings.firstOrNull()?.coordinates?.map { it.latitude }.orEmpty()

private val GeoPolygonDTO.longs: List<Double> get() =
    this.exteriorRing.interiorRings.firstOrNull()?.coordinates?.map { it.longitude }.orEmpty()
