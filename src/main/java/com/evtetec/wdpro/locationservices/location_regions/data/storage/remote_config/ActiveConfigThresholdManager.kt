/*
 * Chooses the battery-dependent threshold from the active remote config and reports whether it
 * differs from the one handed out last time. The retriever picks the threshold from the battery
 * info and the config. The result is compared with the threshold kept in this instance. A
 * different one is stored, logged as a threshold-change event and returned flagged true. An equal
 * one is returned flagged false.
 */
package com.evtetec.wdpro.locationservices.location_regions.data.storage.remote_config

import com.evtetec.wdpro.locationservices.location_core.battery.BatteryInfo
import com.evtetec.wdpro.locationservices.location_regions.data.repositories.remote_config.model.ActiveClientConfigThresholdDTO
import com.evtetec.wdpro.locationservices.location_regions.data.repositories.remote_config.model.ClientConfigDTO
import com.evtetec.wdpro.locationservices.location_regions.data.repositories.remote_config.model.ClientConfigThresholdDTO
import com.evtetec.wdpro.locationservices.location_regions.data.storage.remote_config.retriever.ClientConfigThresholdDTORetriever
import com.evtetec.wdpro.locationservices.location_regions.log.DisneyLocationEvent
import com.evtetec.wdpro.locationservices.location_regions.log.DisneyLocationEventLogger

import javax.inject.Inject

class ActiveConfigThresholdManager @Inject constructor(
    private val configRetriever: ClientConfigThresholdDTORetriever,
    private val disneyLocationEventLogger: DisneyLocationEventLogger,
) {
    /**
     * Last threshold returned, shared across calls. While it is still null, any non-null retrieved
     * threshold counts as a change.
     */
    private var activeConfigThreshold: ClientConfigThresholdDTO? = null

    /**
     * A null config yields null, with no retrieval, no logging and no change to the stored
     * threshold.
     */
    fun getActiveConfigThreshold(batteryInfo: BatteryInfo, activeRemoteConfig: ClientConfigDTO?) =
        activeRemoteConfig?.run {
            val retrievedConfigThreshold =
                configRetriever.getClientConfigThresholdDTO(batteryInfo, this)

            // Kotlin == uses equals, so a new but equal instance counts as unchanged.
            if (activeConfigThreshold == retrievedConfigThreshold) {
                ActiveClientConfigThresholdDTO(false, retrievedConfigThreshold)
            } else {
                // The new threshold is stored before logging, so a repeat call with the same
                // battery state reports false.
                activeConfigThreshold = retrievedConfigThreshold

                disneyLocationEventLogger.logEvent(
                    DisneyLocationEvent.OnBatteryThresholdChanged(
                        retrievedConfigThreshold,
                    )
                )
                ActiveClientConfigThresholdDTO(true, retrievedConfigThreshold)
            }
        }
}
