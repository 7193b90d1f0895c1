/*
 * Serves the client remote config, either from the shared-preferences cache or from the
 * location-regions API when the cache is stale. Cache reads are delegated to a
 * RemoteConfigCacheRetriever built on the same sharedPrefs instance that request writes back to,
 * so a refreshed config is what later reads see. Both paths map the stored ClientConfigData to
 * ClientConfigDTO before returning.
 */
package com.evtetec.wdpro.locationservices.location_regions.data.repositories.remote_config

import com.evtetec.wdpro.dlog.DLog
import com.evtetec.wdpro.locationservices.location_regions.data.repositories.common.BaseRepository
import com.evtetec.wdpro.locationservices.location_regions.data.repositories.common.CacheRetriever
import com.evtetec.wdpro.locationservices.location_regions.data.repositories.remote_config.mapper.RemoteConfigDTOMapper
import com.evtetec.wdpro.locationservices.location_regions.data.repositories.remote_config.mapper.SourceMapper
import com.evtetec.wdpro.locationservices.location_regions.data.repositories.remote_config.model.ClientConfigDTO
import com.evtetec.wdpro.locationservices.location_regions.data.storage.remote_config.RemoteConfigDataMapper
import com.evtetec.wdpro.locationservices.location_regions.data.storage.remote_config.data_access.RemoteConfigSharedPrefs
import com.evtetec.wdpro.locationservices.location_regions.data.storage.remote_config.model.ClientConfigData
import com.evtetec.wdpro.locationservices.location_regions.services.client.LocationRegionsApiClient

import javax.inject.Inject

internal class RemoteConfigRepositoryImpl @Inject constructor(
    private val apiClient: LocationRegionsApiClient,
    private val clientConfigDTOMapper: RemoteConfigDTOMapper,
    private val sharedPrefs: RemoteConfigSharedPrefs,
    private val mapper: RemoteConfigDataMapper,
    private val sourceMapper: SourceMapper,

    ) : RemoteConfigRepository, CacheRetriever<RemoteConfigRequestParams, ClientConfigData> by
RemoteConfigCacheRetriever(sharedPrefs) {

    /**
     * Skips any expiry check and any service call; it throws, through the delegated getCachedData,
     * when nothing is stored for the source.
     */
    override fun getRemoteConfigCache(input: RemoteConfigRequestParams): ClientConfigDTO {
        DLog.d("GETTING CACHED DATA DIRECTLY")
        return clientConfigDTOMapper.map(getCachedData(input = input))
    }

    /**
     * The cache is read first, so a missing cached config throws before any service call is
     * attempted; the API is only reached when isCacheExpired reports the cached config as expired.
     */
    override suspend fun request(input: RemoteConfigRequestParams): BaseRepository.FetchOperation<ClientConfigDTO> {
        return BaseRepository.FetchOperation(
            fetchBody = {
                val configFromCache = getCachedData(input = input)
                DLog.d("CACHE EXPIRY: ${configFromCache.expiryDateTime?.time}")
                val needToUpdateConfig = isCacheExpired(baseDataModel = configFromCache)
                val finalConfig: ClientConfigData = if (needToUpdateConfig) {
                    DLog.d("NOT USING CACHE! MAKING SERVICE CALL TO GET CONFIG")
                    val remoteConfigService = apiClient.remoteConfigurationResource()
                    // SourceDTO goes through sourceMapper for the service call, while the cache
                    // lookup uses its own SourceDTO-to-SourceData mapping.
                    val configFromService = remoteConfigService.getRemoteConfig(
                        manufacturer = input.manufacturer,
                        model = input.model,
                        os = input.os,
                        platform = input.platform,
                        source = sourceMapper.map(input.source),
                        version = input.version
                    )
                    if (configFromService != null) {
                        val configAsData = mapper.mapToData(configFromService)
                        // Storing the fresh config means the next getCachedData returns it instead
                        // of the expired entry.
                        sharedPrefs.update(configAsData)
                        configAsData
                    } else {
                        // A null service response falls back to the expired cached config instead
                        // of failing.
                        configFromCache
                    }

                } else {
                    DLog.d("USING CACHE!")
                    configFromCache
                }

                clientConfigDTOMapper.map(finalConfig)
            }
        )
    }

}
