/*
 * Holds a point as a list of coordinate values plus a type string.
 */
package com.evtetec.wdpro.locationservices.location_regions.data.storage.region_resource.model

data class GeoPointData(
    val coordinates: List<Double>,
    val type: String
)
