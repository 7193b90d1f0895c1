/*
 * Three accuracy levels, filled from ClientConfigAccuracyData by RemoteConfigDTOMapper.
 */
package com.evtetec.wdpro.locationservices.location_regions.data.repositories.remote_config.model

enum class ClientConfigAccuracyDTO {
    HIGH_ACCURACY,
    NORMAL_ACCURACY,
    LOW_ACCURACY
}
