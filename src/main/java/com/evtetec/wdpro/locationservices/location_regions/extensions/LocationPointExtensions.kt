/*
 * Computes Euclidean distance between two coordinates, treating longitude and latitude differences
 * as planar x and y offsets.
 */
package com.evtetec.wdpro.locationservices.location_regions.extensions

import com.evtetec.wdpro.locationservices.location_regions.commons.models.Coordinates

import kotlin.math.hypot

internal fun distance(receiver: Coordinates, otherPoint: Coordinates): Double = hypot(
    x = receiver.longitude - otherPoint.longitude,
    y = receiver.latitude - otherPoint.latitude
)
