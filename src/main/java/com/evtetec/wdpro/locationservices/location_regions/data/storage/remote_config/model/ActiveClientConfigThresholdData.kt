/*
 * Pairs a stored threshold tier with a flag recording whether it changed.
 */
package com.evtetec.wdpro.locationservices.location_regions.data.storage.remote_config.model

data class ActiveClientConfigThresholdData(
    val hasChanged: Boolean,
    val clientConfigThreshold: ClientConfigThresholdData
)
