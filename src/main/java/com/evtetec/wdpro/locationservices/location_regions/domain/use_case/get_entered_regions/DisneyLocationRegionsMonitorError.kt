/*
 * Defines the failure cases for the region monitor: missing location permissions, not monitoring,
 * or a wrapped unexpected exception.
 */
package com.evtetec.wdpro.locationservices.location_regions.domain.use_case.get_entered_regions

sealed class DisneyLocationRegionsMonitorError {

    object NoLocationPermissions : DisneyLocationRegionsMonitorError()

    object NotMonitoring : DisneyLocationRegionsMonitorError()

    data class UnknownException(val exception: Exception) : DisneyLocationRegionsMonitorError()
}
