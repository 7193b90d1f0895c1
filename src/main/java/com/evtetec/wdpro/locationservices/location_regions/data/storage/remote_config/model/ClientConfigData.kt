/*
 * Storage form of a whole client configuration, holding the threshold tiers, device identity,
 * enabled flag, id, queue settings and source. It satisfies BaseDataModel by overriding
 * expiryDateTime, which may be null.
 */
package com.evtetec.wdpro.locationservices.location_regions.data.storage.remote_config.model

import com.evtetec.wdpro.locationservices.location_regions.data.storage.common.model.BaseDataModel
import com.evtetec.wdpro.locationservices.location_regions.data.storage.common.model.SourceData
import java.util.Date

data class ClientConfigData(
    val configurations: List<ClientConfigThresholdData>,
    val device: ClientConfigDeviceData,
    val enabled: Boolean,
    val id: String,
    val queue: ClientConfigQueueData,
    val source: SourceData,
    override val expiryDateTime: Date?
) : BaseDataModel
