/*
 * Supplies the default ClientConfig for a Source by asking the injected holder provider for that
 * source's holder and returning that holder's default configuration.
 */
package com.evtetec.wdpro.locationservices.location_regions.services.client.remote_config.default_config_generator

import com.evtetec.wdpro.locationservices.location_regions.data.storage.remote_config.default_remote_config.DefaultRemoteConfigGenerator
import com.evtetec.wdpro.locationservices.location_regions.data.storage.remote_config.default_remote_config.DefaultRemoteConfigHolderProvider
import com.evtetec.wdpro.locationservices.location_regions.services.enums.Source
import com.evtetec.wdpro.locationservices.location_regions.services.models.remote_config.ClientConfig
import javax.inject.Inject

class DefaultRemoteConfigGeneratorServices @Inject constructor(
    private val holderProvider: DefaultRemoteConfigHolderProvider
) : DefaultRemoteConfigGenerator<Source, ClientConfig> {

    /**
     * No state is kept here. Each call goes back to holderProvider for the holder.
     */
    override fun getDefaultRemoteConfigFor(source: Source): ClientConfig =
        holderProvider.getHolder(source).getDefaultRemoteConfig()
}
