/*
 * Circle geometry helpers: most compare centers by planar coordinate distance, while the Location
 * test measures distance through the Android Location API.
 */
package com.evtetec.wdpro.locationservices.location_regions.extensions

import android.location.Location

import com.evtetec.wdpro.locationservices.location_regions.commons.models.Circle
import com.evtetec.wdpro.locationservices.location_regions.commons.models.Coordinates

import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.max

internal fun Circle.circumference(): Double = 2.0 * PI * radius
internal fun Circle.diameter(): Double = radius * 2

/**
 * Clamped at zero, so points inside the circle report 0.
 */
internal fun Circle.distanceFromEdge(coordinates: Coordinates): Double =
    max(distance(centerPoint, coordinates) - radius, 0.0)

/**
 * Example: radii 5 and 2 mean containment when the centers are at most 3 apart.
 */
internal fun Circle.contains(circle: Circle) : Boolean =
    radius >= circle.radius && distance(centerPoint, circle.centerPoint) <= abs(radius - circle.radius)

internal fun Circle.isOverlapping(circle: Circle): Boolean =
    distance(centerPoint, circle.centerPoint) <= radius + circle.radius

internal operator fun Circle.contains(location: Location): Boolean {
    val centralLocation = Location(location.provider).apply {
        latitude = centerPoint.latitude
        longitude = centerPoint.longitude
    }
    val distance = centralLocation.distanceTo(location)
    // The comparison is strict, so a location exactly on the edge counts as outside.
    return distance < radius
}
