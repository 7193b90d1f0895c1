package com.evtetec.wdpro.locationservices.location_regions

import com.evtetec.wdpro.locationservices.location_regions.commons.models.Region
import com.evtetec.wdpro.locationservices.location_regions.configuration.LocationRegionsConfiguration
import com.evtetec.wdpro.locationservices.location_regions.domain.common.Result
import com.evtetec.wdpro.locationservices.location_regions.domain.use_case.get_entered_regions.DisneyLocationRegionsMonitorError

/**
 * initialize supplies the configuration whose regions startTracking monitors. getEnteredRegions
 * suspends and may return null in addition to a Result holding either the entered regions or an
 * error.
 */
interface DisneyLocationRegionsMonitor {
    /**
     * Initializes the location regions library.
     * @param [configuration] Configuration object required to start tasks within the library.
     */
    fun initialize(configuration: LocationRegionsConfiguration)

    /**
     * Starts monitoring the regions defined in the LocationRegionsConfiguration.
     */
    fun startTracking()

    /**
     * Determine if tracking has already been started.
     *
     * @return true if tracking is started
     */
    fun isTrackingStarted(): Boolean

    /**
     * Stops monitoring the regions.
     */
    fun stopTracking()

    /**
     * Gets the regions the guest is currently inside.
     *
     * @return a result with the set of currently entered regions or an error
     */
    suspend fun getEnteredRegions(): Result<out Set<Region>, out DisneyLocationRegionsMonitorError>?
}
