/*
 * Wraps a threshold DTO together with a hasChanged flag.
 */
package com.evtetec.wdpro.locationservices.location_regions.data.repositories.remote_config.model

data class ActiveClientConfigThresholdDTO(
    val hasChanged: Boolean,
    val clientConfigThreshold: ClientConfigThresholdDTO
)
