/*
 * Immutable value holding a location's coordinates, provider name and time.
 */
package com.evtetec.wdpro.locationservices.location_regions.data.storage.common

data class SimpleLocation(
  val latitude: Double,
  val longitude: Double,
  val provider: String,
  val time: Long
)
