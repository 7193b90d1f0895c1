/*
 * Splits a polygon's exterior points into latitude and longitude lists, keeping the point order.
 */
package com.evtetec.wdpro.locationservices.location_regions.extensions

import com.evtetec.wdpro.locationservices.location_regions.commons.models.Polygon

internal fun Polygon.latitudes(): List<Double> = exteriorPoints.map { it.latitude }

internal fun Polygon.longitudes(): List<Double> = exteriorPoints.map { it.longitude }
