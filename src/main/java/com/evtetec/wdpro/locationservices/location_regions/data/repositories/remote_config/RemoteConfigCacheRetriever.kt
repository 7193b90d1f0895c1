/*
 * Reads the stored client config for a request's source from shared preferences, failing loudly
 * when none exists. The request's SourceDTO is first converted to the storage-layer SourceData,
 * wrapped in a RemoteConfigQuery and passed to RemoteConfigSharedPrefs.read; a null result becomes
 * an IllegalStateException rather than a null return.
 */
package com.evtetec.wdpro.locationservices.location_regions.data.repositories.remote_config

import com.evtetec.wdpro.locationservices.location_regions.data.repositories.common.CacheRetriever
import com.evtetec.wdpro.locationservices.location_regions.data.repositories.common.model.SourceDTO
import com.evtetec.wdpro.locationservices.location_regions.data.storage.common.model.SourceData
import com.evtetec.wdpro.locationservices.location_regions.data.storage.remote_config.data_access.RemoteConfigQuery
import com.evtetec.wdpro.locationservices.location_regions.data.storage.remote_config.data_access.RemoteConfigSharedPrefs
import com.evtetec.wdpro.locationservices.location_regions.data.storage.remote_config.model.ClientConfigData

internal class RemoteConfigCacheRetriever(private val sharedPrefs: RemoteConfigSharedPrefs) :
    CacheRetriever<RemoteConfigRequestParams, ClientConfigData> {
    /**
     * The when has no else branch, so any new SourceDTO value needs a matching SourceData branch
     * here before this compiles.
     */
    private fun transformToSourceData(sourceDTO: SourceDTO): SourceData {
        return when (sourceDTO) {
            SourceDTO.DLR_PARK_APP -> SourceData.DLR_PARK_APP
            SourceDTO.WDW_PARK_APP -> SourceData.WDW_PARK_APP
            SourceDTO.ROVER -> SourceData.ROVER
            SourceDTO.PLAY_APP -> SourceData.PLAY_APP
            SourceDTO.LRR -> SourceData.LRR
            SourceDTO.CAST_APP -> SourceData.CAST_APP
        }
    }

    override fun getCachedData(input: RemoteConfigRequestParams): ClientConfigData {
        val configFromCache = sharedPrefs.read(
            RemoteConfigQuery(
                sourceData = transformToSourceData(sourceDTO = input.source)
            )
        )
        
        return if (configFromCache != null) {
            return configFromCache
        } else {
            // A missing entry throws, so callers get either a non-null ClientConfigData or an
            // exception.
            throw IllegalStateException("There should always be at least a default config in the system")
        }
    }

}
