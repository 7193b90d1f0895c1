/*
 * Converts a stored client configuration (ClientConfigData) into the repository-layer
 * ClientConfigDTO, field by field. map builds the top-level object and hands each nested part to a
 * private helper: device, queue, the list of threshold configurations, and source. The threshold
 * helper calls the accuracy and the two monitoring-policy helpers once per element. Enum values
 * are translated by explicit when branches rather than by name lookup.
 */
package com.evtetec.wdpro.locationservices.location_regions.data.repositories.remote_config.mapper

import com.evtetec.wdpro.locationservices.location_regions.data.repositories.common.Mapper
import com.evtetec.wdpro.locationservices.location_regions.data.repositories.common.model.SourceDTO
import com.evtetec.wdpro.locationservices.location_regions.data.repositories.remote_config.model.ClientConfigAccuracyDTO
import com.evtetec.wdpro.locationservices.location_regions.data.repositories.remote_config.model.ClientConfigDTO
import com.evtetec.wdpro.locationservices.location_regions.data.repositories.remote_config.model.ClientConfigDeviceDTO
import com.evtetec.wdpro.locationservices.location_regions.data.repositories.remote_config.model.ClientConfigInRegionMonitoringPolicyDTO
import com.evtetec.wdpro.locationservices.location_regions.data.repositories.remote_config.model.ClientConfigOutOfRegionMonitoringPolicyDTO
import com.evtetec.wdpro.locationservices.location_regions.data.repositories.remote_config.model.ClientConfigQueueDTO
import com.evtetec.wdpro.locationservices.location_regions.data.repositories.remote_config.model.ClientConfigThresholdDTO
import com.evtetec.wdpro.locationservices.location_regions.data.storage.common.model.SourceData
import com.evtetec.wdpro.locationservices.location_regions.data.storage.remote_config.model.ClientConfigAccuracyData
import com.evtetec.wdpro.locationservices.location_regions.data.storage.remote_config.model.ClientConfigData
import com.evtetec.wdpro.locationservices.location_regions.data.storage.remote_config.model.ClientConfigThresholdData

import javax.inject.Inject

class RemoteConfigDTOMapper @Inject constructor() : Mapper<ClientConfigData, ClientConfigDTO> {
    /**
     * Arguments are passed by name, so their order here does not matter; enabled and id are copied
     * as they are.
     */
    override fun map(input: ClientConfigData): ClientConfigDTO =
        ClientConfigDTO(
            configurations = getConfigurationsDTO(input),
            device = getClientConfigDeviceDTO(input),
            enabled = input.enabled,
            id = input.id,
            queue = getClientConfigQueueDTO(input),
            source = getSourceDTO(input)
        )


    private fun getClientConfigDeviceDTO(clientConfigData: ClientConfigData): ClientConfigDeviceDTO =
        ClientConfigDeviceDTO(
            manufacturer = clientConfigData.device.manufacturer,
            model = clientConfigData.device.model,
            os = clientConfigData.device.os,
            platform = clientConfigData.device.platform,
            version = clientConfigData.device.version
        )

    /**
     * The four queue numbers pass through without range checks, so zero or negative values reach
     * the DTO exactly as stored.
     */
    private fun getClientConfigQueueDTO(clientConfigData: ClientConfigData): ClientConfigQueueDTO =
        ClientConfigQueueDTO(
            flushIntervalInSeconds = clientConfigData.queue.flushIntervalInSeconds,
            flushSize = clientConfigData.queue.flushSize,
            maxAgeInSeconds = clientConfigData.queue.maxAgeInSeconds,
            maxSize = clientConfigData.queue.maxSize
        )

    /**
     * Keeps the order and length of configurations, and an empty list gives an empty list. For
     * three stored thresholds, three DTOs come back, each with its accuracy and both policies
     * converted.
     */
    private fun getConfigurationsDTO(clientConfigData: ClientConfigData): List<ClientConfigThresholdDTO> =
        clientConfigData.configurations.map {
            // These arguments are positional, so they must follow the constructor's parameter
            // order; reordering that constructor could shift values silently wherever neighbouring
            // parameters share a type.
            ClientConfigThresholdDTO(
                it.batteryLevelThreshold,
                it.id,
                getLocationAccuracy(it.desiredAccuracy),
                getInRegionMonitoringPolicyDTO(it),
                it.onAppForegroundLocationCheckFrequencyInSeconds,
                getOutOfRegionMonitoringPolicyDTO(it)
            )
        }

    /**
     * Unlike the out-of-region policy, this one also carries a movement-monitoring radius, so the
     * two policy helpers are not interchangeable.
     */
    private fun getInRegionMonitoringPolicyDTO(clientConfigThreshold: ClientConfigThresholdData) =
        ClientConfigInRegionMonitoringPolicyDTO(
            locationMovementMonitoringRadiusInMeters = clientConfigThreshold.inRegionMonitoringPolicy.locationMovementMonitoringRadiusInMeters,
            locationPollingDistanceFilterInMeters = clientConfigThreshold.inRegionMonitoringPolicy.locationPollingDistanceFilterInMeters,
            locationPollingFrequencyInSeconds = clientConfigThreshold.inRegionMonitoringPolicy.locationPollingFrequencyInSeconds
        )

    /**
     * Used as an expression, this when must cover every ClientConfigAccuracyData constant, so a
     * new constant stops compilation until a branch is added. Names map one to one, e.g.
     * NORMAL_ACCURACY becomes NORMAL_ACCURACY.
     */
    private fun getLocationAccuracy(locationAccuracy: ClientConfigAccuracyData): ClientConfigAccuracyDTO =
        when (locationAccuracy) {
            ClientConfigAccuracyData.HIGH_ACCURACY -> ClientConfigAccuracyDTO.HIGH_ACCURACY
            ClientConfigAccuracyData.NORMAL_ACCURACY -> ClientConfigAccuracyDTO.NORMAL_ACCURACY
            ClientConfigAccuracyData.LOW_ACCURACY -> ClientConfigAccuracyDTO.LOW_ACCURACY
        }

    private fun getOutOfRegionMonitoringPolicyDTO(clientConfigThreshold: ClientConfigThresholdData): ClientConfigOutOfRegionMonitoringPolicyDTO =
        ClientConfigOutOfRegionMonitoringPolicyDTO(
            locationPollingDistanceFilterInMeters = clientConfigThreshold.outOfRegionMonitoringPolicy.locationPollingDistanceFilterInMeters,
            locationPollingFrequencyInSeconds = clientConfigThreshold.outOfRegionMonitoringPolicy.locationPollingFrequencyInSeconds
        )

    /**
     * Same exhaustive pattern as the accuracy mapping: a new SourceData constant needs its own
     * branch here before the code compiles.
     */
    private fun getSourceDTO(clientConfigData: ClientConfigData): SourceDTO =
        when (clientConfigData.source) {
            SourceData.DLR_PARK_APP -> SourceDTO.DLR_PARK_APP
            SourceData.WDW_PARK_APP -> SourceDTO.WDW_PARK_APP
            SourceData.ROVER -> SourceDTO.ROVER
            SourceData.PLAY_APP -> SourceDTO.PLAY_APP
            SourceData.LRR -> SourceDTO.LRR
            SourceData.CAST_APP -> SourceDTO.CAST_APP
        }
}
