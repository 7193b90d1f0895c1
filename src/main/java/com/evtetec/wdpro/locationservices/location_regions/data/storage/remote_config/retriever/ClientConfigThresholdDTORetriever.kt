package com.evtetec.wdpro.locationservices.location_regions.data.storage.remote_config.retriever

import com.evtetec.wdpro.locationservices.location_core.battery.BatteryInfo
import com.evtetec.wdpro.locationservices.location_regions.data.repositories.remote_config.model.ClientConfigDTO
import com.evtetec.wdpro.locationservices.location_regions.data.repositories.remote_config.model.ClientConfigThresholdDTO
import javax.inject.Inject

/**
 * This class is responsible for containing the logic used to determine which client configuration to obtain from the clientConfigs.
 */
class ClientConfigThresholdDTORetriever @Inject constructor() {

    /**
     * A negative battery level is treated as a full battery.
     */
    private fun getCorrectedBatteryLevel(batteryInfo: BatteryInfo) = batteryInfo.batteryLevel.let { if (it < 0F) 1F else it }

    /**
     * Picks the first configuration in list order whose threshold is strictly below the battery
     * level. With thresholds 0.5 then 0.2 and a level of 0.5, the 0.2 entry is returned. If no
     * entry matches, as for a level of 0.0, the last (lowest) entry is returned.
     */
    fun getClientConfigThresholdDTO(
        batteryInfo: BatteryInfo,
        currentConfig: ClientConfigDTO,
    ): ClientConfigThresholdDTO {
        // A reported level of -1 becomes 1.0, which passes every threshold under 1.0.
        val batteryLevel = getCorrectedBatteryLevel(batteryInfo = batteryInfo).toDouble()
        return currentConfig.configurations
                .firstOrNull { config -> batteryLevel > config.batteryLevelThreshold } // First configuration whose threshold is below the current battery level.
                ?: currentConfig.configurations.last()
    }

}
