/*
 * Produces the default ClientConfigData for a SourceData value in three steps. It translates the
 * SourceData to the matching Source, gets that source's holder and its ClientConfig from
 * DefaultRemoteConfigHolderProvider, then converts the result with the injected DataMapper.
 * RemoteConfigSharedPrefs.read passes this result to load as its default.
 */
package com.evtetec.wdpro.locationservices.location_regions.data.storage.remote_config.default_remote_config.default_config_generator

import com.evtetec.wdpro.locationservices.location_regions.data.storage.common.DataMapper
import com.evtetec.wdpro.locationservices.location_regions.data.storage.common.model.SourceData
import com.evtetec.wdpro.locationservices.location_regions.data.storage.remote_config.default_remote_config.DefaultRemoteConfigGenerator
import com.evtetec.wdpro.locationservices.location_regions.data.storage.remote_config.default_remote_config.DefaultRemoteConfigHolderProvider
import com.evtetec.wdpro.locationservices.location_regions.data.storage.remote_config.model.ClientConfigData
import com.evtetec.wdpro.locationservices.location_regions.services.enums.Source
import com.evtetec.wdpro.locationservices.location_regions.services.models.remote_config.ClientConfig

import javax.inject.Inject

class DefaultRemoteConfigGeneratorData @Inject constructor(
    private val holderProvider: DefaultRemoteConfigHolderProvider,
    private val mapper: DataMapper<ClientConfig, ClientConfigData>
) : DefaultRemoteConfigGenerator<SourceData, ClientConfigData> {

    /**
     * A one-to-one translation by matching names; because there is no else branch, each new
     * SourceData value needs a case here.
     */
    private fun getSourceFromData(sourceData: SourceData): Source {
        return when (sourceData) {
            SourceData.ROVER -> Source.ROVER
            SourceData.WDW_PARK_APP -> Source.WDW_PARK_APP
            SourceData.CAST_APP -> Source.CAST_APP
            SourceData.PLAY_APP -> Source.PLAY_APP
            SourceData.DLR_PARK_APP -> Source.DLR_PARK_APP
            SourceData.LRR -> Source.LRR
        }
    }

    override fun getDefaultRemoteConfigFor(source: SourceData): ClientConfigData {
        // For example, SourceData.CAST_APP becomes Source.CAST_APP, which
        // DefaultRemoteConfigHolderProviderImpl turns into a CastAppDefaultRemoteConfigHolder.
        val defaultRemoteConfig: ClientConfig = holderProvider.getHolder(getSourceFromData(source))
            .getDefaultRemoteConfig()
        return mapper.mapToData(defaultRemoteConfig)
    }
}
