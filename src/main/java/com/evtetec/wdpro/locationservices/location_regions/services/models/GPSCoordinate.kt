/*
 * Pairs a latitude and a longitude, in double precision, for one GPS point.
 */
package com.evtetec.wdpro.locationservices.location_regions.services.models

data class GPSCoordinate (
        val latitude: Double,
        val longitude: Double
)
