/*
 * Converts remote client configuration between the service model ClientConfig and the storage
 * model ClientConfigData, in both directions. mapFrom and mapToData each build the top-level
 * object from mirrored private helpers: one for the device, one for the queue, one for each
 * threshold entry with its two monitoring policies, and one for each enum. The helpers copy values
 * field by field. Enums are translated with exhaustive when expressions, so adding a constant to
 * either enum fails compilation until both mappings are updated. The class holds no state, so one
 * instance can be reused.
 */
package com.evtetec.wdpro.locationservices.location_regions.data.storage.remote_config

import com.evtetec.wdpro.locationservices.location_regions.data.storage.common.DataMapper
import com.evtetec.wdpro.locationservices.location_regions.data.storage.common.model.SourceData
import com.evtetec.wdpro.locationservices.location_regions.data.storage.remote_config.model.ClientConfigAccuracyData
import com.evtetec.wdpro.locationservices.location_regions.data.storage.remote_config.model.ClientConfigData
import com.evtetec.wdpro.locationservices.location_regions.data.storage.remote_config.model.ClientConfigDeviceData
import com.evtetec.wdpro.locationservices.location_regions.data.storage.remote_config.model.ClientConfigInRegionMonitoringPolicyData
import com.evtetec.wdpro.locationservices.location_regions.data.storage.remote_config.model.ClientConfigOutOfRegionMonitoringPolicyData
import com.evtetec.wdpro.locationservices.location_regions.data.storage.remote_config.model.ClientConfigQueueData
import com.evtetec.wdpro.locationservices.location_regions.data.storage.remote_config.model.ClientConfigThresholdData
import com.evtetec.wdpro.locationservices.location_regions.services.enums.Source
import com.evtetec.wdpro.locationservices.location_regions.services.models.remote_config.ClientConfig
import com.evtetec.wdpro.locationservices.location_regions.services.models.remote_config.ClientConfigAccuracy
import com.evtetec.wdpro.locationservices.location_regions.services.models.remote_config.ClientConfigDevice
import com.evtetec.wdpro.locationservices.location_regions.services.models.remote_config.ClientConfigInRegionMonitoringPolicy
import com.evtetec.wdpro.locationservices.location_regions.services.models.remote_config.ClientConfigOutOfRegionMonitoringPolicy
import com.evtetec.wdpro.locationservices.location_regions.services.models.remote_config.ClientConfigQueue
import com.evtetec.wdpro.locationservices.location_regions.services.models.remote_config.ClientConfigThreshold

class RemoteConfigDataMapper : DataMapper<ClientConfig, ClientConfigData> {

    /**
     * Copies the five device fields into the storage model. The arguments are positional, so they
     * must follow the constructor's parameter order. Any two neighbouring parameters of the same
     * type would still compile if swapped.
     */
    private fun getClientConfigDeviceData(clientConfig: ClientConfig) =
        ClientConfigDeviceData(
            clientConfig.device.manufacturer,
            clientConfig.device.model,
            clientConfig.device.os,
            clientConfig.device.platform,
            clientConfig.device.version
        )

    /**
     * Mirror of getClientConfigDeviceData. Keep both in the same field order so that a storage
     * round trip keeps the same device values.
     */
    private fun getClientConfigDevice(clientConfigData: ClientConfigData) =
        ClientConfigDevice(
            clientConfigData.device.manufacturer,
            clientConfigData.device.model,
            clientConfigData.device.os,
            clientConfigData.device.platform,
            clientConfigData.device.version
        )

    /**
     * Queue limits are copied positionally in the order flushIntervalInSeconds, flushSize,
     * maxAgeInSeconds, maxSize. The mirror helper below must use the same order.
     */
    private fun getClientConfigQueue(clientConfigData: ClientConfigData) =
        ClientConfigQueue(
            clientConfigData.queue.flushIntervalInSeconds,
            clientConfigData.queue.flushSize,
            clientConfigData.queue.maxAgeInSeconds,
            clientConfigData.queue.maxSize,
        )

    private fun getClientConfigQueueData(clientConfig: ClientConfig) =
        ClientConfigQueueData(
            clientConfig.queue.flushIntervalInSeconds,
            clientConfig.queue.flushSize,
            clientConfig.queue.maxAgeInSeconds,
            clientConfig.queue.maxSize,
        )

    /**
     * Builds the in-region policy of a single threshold entry. It is called once for each element
     * while the configurations are mapped.
     */
    private fun getInRegionMonitoringPolicy(clientConfigThresholdData: ClientConfigThresholdData) =
        ClientConfigInRegionMonitoringPolicy(
            clientConfigThresholdData.inRegionMonitoringPolicy.locationMovementMonitoringRadiusInMeters,
            clientConfigThresholdData.inRegionMonitoringPolicy.locationPollingDistanceFilterInMeters,
            clientConfigThresholdData.inRegionMonitoringPolicy.locationPollingFrequencyInSeconds
        )

    private fun getInRegionMonitoringPolicyData(clientConfigThreshold: ClientConfigThreshold) =
        ClientConfigInRegionMonitoringPolicyData(
            clientConfigThreshold.inRegionMonitoringPolicy.locationMovementMonitoringRadiusInMeters,
            clientConfigThreshold.inRegionMonitoringPolicy.locationPollingDistanceFilterInMeters,
            clientConfigThreshold.inRegionMonitoringPolicy.locationPollingFrequencyInSeconds
        )

    /**
     * The overload is resolved by argument type. This one maps service accuracy to storage
     * accuracy and is chosen in getConfigurationsData. The when has no else branch, so every
     * constant must be listed.
     */
    private fun getLocationAccuracy(accuracy: ClientConfigAccuracy) =
        when (accuracy) {
            ClientConfigAccuracy.HIGH_ACCURACY -> ClientConfigAccuracyData.HIGH_ACCURACY
            ClientConfigAccuracy.LOW_ACCURACY -> ClientConfigAccuracyData.LOW_ACCURACY
            ClientConfigAccuracy.NORMAL_ACCURACY -> ClientConfigAccuracyData.NORMAL_ACCURACY
        }

    /**
     * Storage-to-service overload, chosen in getConfigurations because desiredAccuracy there is a
     * ClientConfigAccuracyData.
     */
    private fun getLocationAccuracy(accuracy: ClientConfigAccuracyData) =
        when (accuracy) {
            ClientConfigAccuracyData.HIGH_ACCURACY -> ClientConfigAccuracy.HIGH_ACCURACY
            ClientConfigAccuracyData.LOW_ACCURACY -> ClientConfigAccuracy.LOW_ACCURACY
            ClientConfigAccuracyData.NORMAL_ACCURACY -> ClientConfigAccuracy.NORMAL_ACCURACY
        }

    /**
     * Unlike the in-region policy, the out-of-region policy carries only the distance filter and
     * the polling frequency, with no movement radius.
     */
    private fun getOutOfRegionMonitoringPolicy(clientConfigThresholdData: ClientConfigThresholdData) =
        ClientConfigOutOfRegionMonitoringPolicy(
            clientConfigThresholdData.outOfRegionMonitoringPolicy.locationPollingDistanceFilterInMeters,
            clientConfigThresholdData.outOfRegionMonitoringPolicy.locationPollingFrequencyInSeconds,
        )

    private fun getOutOfRegionMonitoringPolicyData(clientConfigThreshold: ClientConfigThreshold) =
        ClientConfigOutOfRegionMonitoringPolicyData(
            clientConfigThreshold.outOfRegionMonitoringPolicy.locationPollingDistanceFilterInMeters,
            clientConfigThreshold.outOfRegionMonitoringPolicy.locationPollingFrequencyInSeconds,
        )

    /**
     * One-to-one mapping of all six sources. The when is used as an expression, so a missing
     * constant is a compile error rather than a runtime fallback.
     */
    private fun getSource(clientConfigData: ClientConfigData) =
        when (clientConfigData.source) {
            SourceData.DLR_PARK_APP -> Source.DLR_PARK_APP
            SourceData.WDW_PARK_APP -> Source.WDW_PARK_APP
            SourceData.LRR -> Source.LRR
            SourceData.ROVER -> Source.ROVER
            SourceData.PLAY_APP -> Source.PLAY_APP
            SourceData.CAST_APP -> Source.CAST_APP
        }

    private fun getSourceData(clientConfig: ClientConfig) =
        when (clientConfig.source) {
            Source.DLR_PARK_APP -> SourceData.DLR_PARK_APP
            Source.WDW_PARK_APP -> SourceData.WDW_PARK_APP
            Source.LRR -> SourceData.LRR
            Source.ROVER -> SourceData.ROVER
            Source.PLAY_APP -> SourceData.PLAY_APP
            Source.CAST_APP -> SourceData.CAST_APP
        }

    /**
     * Maps each stored threshold entry in list order. An empty list gives an empty list. battery
     * level, id and foreground check frequency are copied as they are. The nested parts go through
     * the helpers above.
     */
    private fun getConfigurations(clientConfigData: ClientConfigData): List<ClientConfigThreshold> =
        clientConfigData.configurations.map {
            ClientConfigThreshold(
                it.batteryLevelThreshold,
                it.id,
                getLocationAccuracy(it.desiredAccuracy),
                getInRegionMonitoringPolicy(it),
                it.onAppForegroundLocationCheckFrequencyInSeconds,
                getOutOfRegionMonitoringPolicy(it)
            )
        }

    /**
     * Inverse of getConfigurations. It keeps element order, so the threshold entries stay in the
     * same sequence after a save and load.
     */
    private fun getConfigurationsData(clientConfig: ClientConfig): List<ClientConfigThresholdData> =
        clientConfig.configurations.map {
            ClientConfigThresholdData(
                it.batteryLevelThreshold,
                it.id,
                getLocationAccuracy(it.desiredAccuracy),
                getInRegionMonitoringPolicyData(it),
                it.onAppForegroundLocationCheckFrequencyInSeconds,
                getOutOfRegionMonitoringPolicyData(it),
            )
        }

    /**
     * Storage to service. The arguments are positional in the order configurations, device,
     * enabled, id, queue, source, expiryDateTime. enabled, id and expiryDateTime are passed
     * through unchanged.
     */
    override fun mapFrom(data: ClientConfigData): ClientConfig =
        ClientConfig(
            getConfigurations(data),
            getClientConfigDevice(data),
            data.enabled,
            data.id,
            getClientConfigQueue(data),
            getSource(data),
            data.expiryDateTime,
        )

    /**
     * Service to storage, with the same argument order as mapFrom so that the two stay symmetric.
     */
    override fun mapToData(obj: ClientConfig): ClientConfigData =
        ClientConfigData(
            getConfigurationsData(obj),
            getClientConfigDeviceData(obj),
            obj.enabled,
            obj.id,
            getClientConfigQueueData(obj),
            getSourceData(obj),
            obj.expiryDateTime,
        )
}
