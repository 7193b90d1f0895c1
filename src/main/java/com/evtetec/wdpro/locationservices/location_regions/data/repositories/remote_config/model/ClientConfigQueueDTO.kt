/*
 * Four immutable integer queue settings; construction applies no range or consistency checks.
 */
package com.evtetec.wdpro.locationservices.location_regions.data.repositories.remote_config.model

data class ClientConfigQueueDTO (
    val flushIntervalInSeconds: Int,
    val flushSize: Int,
    val maxAgeInSeconds: Int,
    val maxSize: Int
)
