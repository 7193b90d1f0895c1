/*
 * A point given as a list of coordinate values plus a type string.
 */
package com.evtetec.wdpro.locationservices.location_regions.data.repositories.common.model

data class GeoPointDTO(
    val coordinates: List<Double>,
    val type: String
)
