package com.evtetec.wdpro.locationservices.location_regions.data.repositories.remote_config

import com.evtetec.wdpro.locationservices.location_regions.data.repositories.common.BaseRepository
import com.evtetec.wdpro.locationservices.location_regions.data.repositories.remote_config.model.ClientConfigDTO

/**
 * The interface for retrieving the Remote Config
 * for the user.
 */
interface RemoteConfigRepository :
    BaseRepository<RemoteConfigRequestParams, ClientConfigDTO> {
    /**
     * Gets config directly from cache
     *
     * @param input the request params
     */
    fun getRemoteConfigCache(input: RemoteConfigRequestParams): ClientConfigDTO
}
