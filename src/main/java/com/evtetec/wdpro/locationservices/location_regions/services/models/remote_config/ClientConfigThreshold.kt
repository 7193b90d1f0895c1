/*
 * Immutable remote-config record grouping a battery level threshold with an id, desired accuracy,
 * region monitoring policies and a foreground check interval.
 */
package com.evtetec.wdpro.locationservices.location_regions.services.models.remote_config

data class ClientConfigThreshold(
  val batteryLevelThreshold: Double,
  val id: String,
  val desiredAccuracy: ClientConfigAccuracy,
  val inRegionMonitoringPolicy: ClientConfigInRegionMonitoringPolicy,
  val onAppForegroundLocationCheckFrequencyInSeconds: Int,
  val outOfRegionMonitoringPolicy: ClientConfigOutOfRegionMonitoringPolicy
)
