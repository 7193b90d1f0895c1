package com.evtetec.wdpro.locationservices.location_regions.data.storage.remote_config.model

/**
 * This class represents the configuration for the event queue.
 * The config provides a few criteria to determine when and how to flush the queued events.
 *
 * @property flushIntervalInSeconds The amount of seconds between flushing.
 * @property flushSize The number of events before a batch worth flushing.
 * @property maxAgeInSeconds The max age of the data.
 * @property maxSize The max number of events.
 */
data class ClientConfigQueueData(
    val flushIntervalInSeconds: Int,
    val flushSize: Int,
    val maxAgeInSeconds: Int,
    val maxSize: Int
)
