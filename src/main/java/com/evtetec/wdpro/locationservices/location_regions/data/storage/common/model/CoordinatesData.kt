/*
 * Immutable latitude and longitude pair with value-based equality.
 */
package com.evtetec.wdpro.locationservices.location_regions.data.storage.common.model

data class CoordinatesData(val latitude: Double, val longitude: Double)
