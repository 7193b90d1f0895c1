/*
 * Wraps the SourceData that RemoteConfigSharedPrefs.read uses to choose its default config.
 */
package com.evtetec.wdpro.locationservices.location_regions.data.storage.remote_config.data_access

import com.evtetec.wdpro.locationservices.location_regions.data.storage.common.model.SourceData

data class RemoteConfigQuery(
    val sourceData: SourceData
)
