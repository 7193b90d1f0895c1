/*
 * Converts a client configuration between its stored form (the classes ending in Data) and the
 * service-layer model, in both directions and field by field. mapFrom builds the model from stored
 * data, and mapToData builds stored data from the model. Each hands its nested parts to a pair of
 * private helpers, one helper for each direction: the device, the queue, the list of thresholds
 * with their accuracy and monitoring policies, and the source. The class has no fields, so its
 * methods can be called in any order and one instance can be reused.
 */
package com.evtetec.wdpro.locationservices.location_regions.data.storage.remote_config.default_remote_config.default_config_generator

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

/**
 * Implements DataMapper with the model type first and the stored type second, so mapFrom takes
 * ClientConfigData and mapToData returns it.
 */
class DefaultRemoteConfigGeneratorDataMapper :
    DataMapper<ClientConfig, ClientConfigData> {

    // expiryDateTime is copied from the stored data
    override fun mapFrom(data: ClientConfigData): ClientConfig =
        ClientConfig(
            configurations = getConfigurations(data),
            device = getClientConfigDevice(data),
            enabled = data.enabled,
            id = data.id,
            queue = getClientConfigQueue(data),
            source = getSource(data),
            expiryDateTime = data.expiryDateTime
        )

    /**
     * Like mapFrom, this copies expiryDateTime, so a stored value survives a round trip in
     * either direction.
     */
    override fun mapToData(obj: ClientConfig): ClientConfigData =
        ClientConfigData(
            configurations = getConfigurationsData(obj),
            device = getClientConfigDeviceData(obj),
            enabled = obj.enabled,
            id = obj.id,
            queue = getClientConfigQueueData(obj),
            source = getSourceData(obj),
            expiryDateTime = obj.expiryDateTime
        )

    /**
     * with makes the stored device the receiver, so each named argument reads the same-named
     * property. All five values are copied unchanged, with no defaults filled in.
     */
    private fun getClientConfigDevice(clientConfigData: ClientConfigData) =
        with(clientConfigData.device) {
            ClientConfigDevice(
                manufacturer = manufacturer,
                model = model,
                os = os,
                platform = platform,
                version = version
            )
        }

    /**
     * This mirrors getClientConfigDevice for the model-to-store direction, copying the same five
     * device properties.
     */
    private fun getClientConfigDeviceData(clientConfig: ClientConfig) =
        with(clientConfig.device) {
            ClientConfigDeviceData(
                manufacturer = manufacturer,
                model = model,
                os = os,
                platform = platform,
                version = version
            )
        }

    /**
     * The four queue values pass through without range checks. Whatever the stored data holds,
     * such as a flushSize larger than maxSize or a zero interval, reaches the model as is.
     */
    private fun getClientConfigQueue(clientConfigData: ClientConfigData) =
        with(clientConfigData.queue) {
            ClientConfigQueue(
                flushIntervalInSeconds = flushIntervalInSeconds,
                flushSize = flushSize,
                maxAgeInSeconds = maxAgeInSeconds,
                maxSize = maxSize
            )
        }

    /**
     * This mirrors getClientConfigQueue, copying the four model queue values into the stored queue
     * type.
     */
    private fun getClientConfigQueueData(clientConfig: ClientConfig) =
        with(clientConfig.queue) {
            ClientConfigQueueData(
                flushIntervalInSeconds = flushIntervalInSeconds,
                flushSize = flushSize,
                maxAgeInSeconds = maxAgeInSeconds,
                maxSize = maxSize
            )
        }

    /**
     * Each stored threshold becomes one model threshold at the same position. map neither filters
     * nor sorts, so order and duplicate ids are kept, and an empty list gives an empty list. The
     * policy helpers receive the whole threshold, while the accuracy helper receives only the
     * accuracy value.
     */
    private fun getConfigurations(clientConfigData: ClientConfigData) =
        clientConfigData.configurations.map {
            ClientConfigThreshold(
                batteryLevelThreshold = it.batteryLevelThreshold,
                id = it.id,
                desiredAccuracy = getLocationAccuracy(it.desiredAccuracy),
                inRegionMonitoringPolicy = getInRegionMonitoringPolicy(it),
                onAppForegroundLocationCheckFrequencyInSeconds = it.onAppForegroundLocationCheckFrequencyInSeconds,
                outOfRegionMonitoringPolicy = getOutOfRegionMonitoringPolicy(it)
            )
        }

    /**
     * The call to getLocationAccuracy here resolves to the overload that takes the model enum,
     * because Kotlin picks the overload from the argument's static type.
     */
    private fun getConfigurationsData(clientConfig: ClientConfig) =
        clientConfig.configurations.map {
            ClientConfigThresholdData(
                batteryLevelThreshold = it.batteryLevelThreshold,
                id = it.id,
                desiredAccuracy = getLocationAccuracy(it.desiredAccuracy),
                inRegionMonitoringPolicy = getInRegionMonitoringPolicyData(it),
                onAppForegroundLocationCheckFrequencyInSeconds = it.onAppForegroundLocationCheckFrequencyInSeconds,
                outOfRegionMonitoringPolicy = getOutOfRegionMonitoringPolicyData(it)
            )
        }

    /**
     * Copies the three in-region values: movement radius, distance filter and polling frequency.
     * Each value is read through its own with block on the same nested policy, which gives the
     * same result as reading the policy once.
     */
    private fun getInRegionMonitoringPolicy(clientConfigThresholdData: ClientConfigThresholdData) =
        ClientConfigInRegionMonitoringPolicy(
            locationMovementMonitoringRadiusInMeters = with(clientConfigThresholdData.inRegionMonitoringPolicy) {
                locationMovementMonitoringRadiusInMeters
            },
            locationPollingDistanceFilterInMeters = with(clientConfigThresholdData.inRegionMonitoringPolicy) {
                locationPollingDistanceFilterInMeters
            },
            locationPollingFrequencyInSeconds = with(clientConfigThresholdData.inRegionMonitoringPolicy) {
                locationPollingFrequencyInSeconds
            }
        )

    /**
     * Builds the stored in-region policy from a model threshold, copying the same three values as
     * getInRegionMonitoringPolicy.
     */
    private fun getInRegionMonitoringPolicyData(clientConfigThresholdDTO: ClientConfigThreshold) =
        ClientConfigInRegionMonitoringPolicyData(
            locationMovementMonitoringRadiusInMeters = with(clientConfigThresholdDTO.inRegionMonitoringPolicy) {
                locationMovementMonitoringRadiusInMeters
            },
            locationPollingDistanceFilterInMeters = with(clientConfigThresholdDTO.inRegionMonitoringPolicy) {
                locationPollingDistanceFilterInMeters
            },
            locationPollingFrequencyInSeconds = with(clientConfigThresholdDTO.inRegionMonitoringPolicy) {
                locationPollingFrequencyInSeconds
            }
        )

    /**
     * This is the stored-to-model overload. The when is the function's expression body and has no
     * else branch, so it compiles only while every ClientConfigAccuracyData constant has a branch.
     * A new constant in the stored enum becomes a compile error here until it is mapped. For
     * example, stored NORMAL_ACCURACY becomes model NORMAL_ACCURACY.
     */
    private fun getLocationAccuracy(clientConfigAccuracy: ClientConfigAccuracyData) =
        when (clientConfigAccuracy) {
            ClientConfigAccuracyData.HIGH_ACCURACY -> ClientConfigAccuracy.HIGH_ACCURACY
            ClientConfigAccuracyData.NORMAL_ACCURACY -> ClientConfigAccuracy.NORMAL_ACCURACY
            ClientConfigAccuracyData.LOW_ACCURACY -> ClientConfigAccuracy.LOW_ACCURACY
        }

    /**
     * This is the model-to-store overload, and it is exhaustive in the same way. Adding a constant
     * to ClientConfigAccuracy fails compilation here until it is paired with a stored constant.
     */
    private fun getLocationAccuracy(clientConfigAccuracy: ClientConfigAccuracy) =
        when (clientConfigAccuracy) {
            ClientConfigAccuracy.HIGH_ACCURACY -> ClientConfigAccuracyData.HIGH_ACCURACY
            ClientConfigAccuracy.NORMAL_ACCURACY -> ClientConfigAccuracyData.NORMAL_ACCURACY
            ClientConfigAccuracy.LOW_ACCURACY -> ClientConfigAccuracyData.LOW_ACCURACY
        }

    /**
     * The out-of-region policy has only two values, a distance filter and a polling frequency. It
     * has no movement radius, unlike the in-region policy.
     */
    private fun getOutOfRegionMonitoringPolicy(clientConfigThresholdData: ClientConfigThresholdData) =
        ClientConfigOutOfRegionMonitoringPolicy(
            locationPollingDistanceFilterInMeters = with(clientConfigThresholdData.outOfRegionMonitoringPolicy) {
                locationPollingDistanceFilterInMeters
            },
            locationPollingFrequencyInSeconds = with(clientConfigThresholdData.outOfRegionMonitoringPolicy) {
                locationPollingFrequencyInSeconds
            }
        )

    /**
     * This mirrors getOutOfRegionMonitoringPolicy, copying the same two values from the model
     * threshold into the stored policy.
     */
    private fun getOutOfRegionMonitoringPolicyData(clientConfigThreshold: ClientConfigThreshold) =
        ClientConfigOutOfRegionMonitoringPolicyData(
            locationPollingDistanceFilterInMeters = with(clientConfigThreshold.outOfRegionMonitoringPolicy) {
                locationPollingDistanceFilterInMeters
            },
            locationPollingFrequencyInSeconds = with(clientConfigThreshold.outOfRegionMonitoringPolicy) {
                locationPollingFrequencyInSeconds
            }
        )

    /**
     * Maps the six SourceData constants one to one onto Source by identical name. Because the when
     * is exhaustive with no else branch, a new stored constant stops compilation until a branch is
     * added.
     */
    private fun getSource(clientConfigData: ClientConfigData) =
        when (clientConfigData.source) {
            SourceData.DLR_PARK_APP -> Source.DLR_PARK_APP
            SourceData.WDW_PARK_APP -> Source.WDW_PARK_APP
            SourceData.ROVER -> Source.ROVER
            SourceData.PLAY_APP -> Source.PLAY_APP
            SourceData.LRR -> Source.LRR
            SourceData.CAST_APP -> Source.CAST_APP
        }

    /**
     * This is the reverse of getSource; for example, Source.ROVER becomes SourceData.ROVER.
     * Keeping both directions exhaustive means a value mapped one way always has a partner mapped
     * back.
     */
    private fun getSourceData(clientConfig: ClientConfig) =
        when (clientConfig.source) {
            Source.DLR_PARK_APP -> SourceData.DLR_PARK_APP
            Source.WDW_PARK_APP -> SourceData.WDW_PARK_APP
            Source.ROVER -> SourceData.ROVER
            Source.PLAY_APP -> SourceData.PLAY_APP
            Source.LRR -> SourceData.LRR
            Source.CAST_APP -> SourceData.CAST_APP
        }
}
