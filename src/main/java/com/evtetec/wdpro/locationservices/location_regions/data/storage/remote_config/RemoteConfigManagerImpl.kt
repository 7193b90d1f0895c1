/*
 * Keeps one in-memory active remote config and routes all updates to it. initialize loads it from
 * the use case's cache. refreshRemoteConfig asks the use case for a fresh config and hands a
 * successful result to setRemoteConfig. setRemoteConfig swaps and logs only when the config
 * differs. Threshold queries pass the current config to ActiveConfigThresholdManager, so they
 * return null until a config has been set.
 */
package com.evtetec.wdpro.locationservices.location_regions.data.storage.remote_config

import com.evtetec.wdpro.locationservices.location_core.battery.BatteryInfo
import com.evtetec.wdpro.locationservices.location_regions.commons.DeviceInfo
import com.evtetec.wdpro.locationservices.location_regions.data.repositories.common.model.SourceDTO
import com.evtetec.wdpro.locationservices.location_regions.data.repositories.remote_config.RemoteConfigRequestParams
import com.evtetec.wdpro.locationservices.location_regions.data.repositories.remote_config.model.ClientConfigDTO
import com.evtetec.wdpro.locationservices.location_regions.domain.common.Result
import com.evtetec.wdpro.locationservices.location_regions.domain.use_case.remote_config.GetRemoteConfigUseCase
import com.evtetec.wdpro.locationservices.location_regions.log.DisneyLocationEvent
import com.evtetec.wdpro.locationservices.location_regions.log.DisneyLocationEventLogger

import javax.inject.Inject

internal class RemoteConfigManagerImpl @Inject constructor(
    private val getRemoteConfigUseCase: GetRemoteConfigUseCase,
    private val disneyLocationEventLogger: DisneyLocationEventLogger,
    private val deviceInfo: DeviceInfo,
    private val activeConfigThresholdManager: ActiveConfigThresholdManager,
) : RemoteConfigManager {

    /**
     * Current config, null until initialize or setRemoteConfig assigns it.
     */
    private var activeRemoteConfig: ClientConfigDTO? = null
    /**
     * Request parameters combine the device description from DeviceInfo with the caller's source.
     */
    private fun getRemoteConfigRequestParams(sourceDTO: SourceDTO) =
        RemoteConfigRequestParams(
            deviceInfo.manufacturer,
            deviceInfo.model,
            deviceInfo.OS,
            deviceInfo.platform,
            sourceDTO,
            deviceInfo.version
        )

    override fun getActiveConfigThreshold(
        batteryInfo: BatteryInfo
    ) =
        activeConfigThresholdManager.getActiveConfigThreshold(
            batteryInfo,
            activeRemoteConfig
        )

    override fun getActiveRemoteConfig(): ClientConfigDTO? = activeRemoteConfig

    /**
     * Assigns whatever the cache returns directly, bypassing setRemoteConfig. So no
     * configuration-change event is logged here, and a later refresh that returns an equal config
     * logs nothing either.
     */
    override suspend fun initialize(sourceDTO: SourceDTO) {
        activeRemoteConfig = getRemoteConfigUseCase.getRemoteConfigCache(
            getRemoteConfigRequestParams(
                sourceDTO
            )
        )
    }

    override suspend fun refreshRemoteConfig(sourceDTO: SourceDTO) {
        val result =
            getRemoteConfigUseCase(
                getRemoteConfigRequestParams(
                    sourceDTO
                )
            )
        // Any non-success result is ignored, and the previously active config stays in place.
        if (result is Result.Success) {
            setRemoteConfig(result.data)
        }
    }

    override fun setRemoteConfig(clientConfig: ClientConfigDTO) {
        // Kotlin == uses equals, so an equal config returns early with no event and no
        // reassignment.
        if (clientConfig == activeRemoteConfig) return

        disneyLocationEventLogger.logEvent(
            DisneyLocationEvent.OnConfigurationChange(clientConfig)
        )
        activeRemoteConfig = clientConfig
    }
}
