/*
 * Chooses the DefaultRemoteConfigHolder for a Source; DefaultRemoteConfigHolderProviderImpl maps
 * each value to its holder.
 */
package com.evtetec.wdpro.locationservices.location_regions.data.storage.remote_config.default_remote_config

import com.evtetec.wdpro.locationservices.location_regions.services.enums.Source

interface DefaultRemoteConfigHolderProvider {

    fun getHolder(source: Source): DefaultRemoteConfigHolder
}
