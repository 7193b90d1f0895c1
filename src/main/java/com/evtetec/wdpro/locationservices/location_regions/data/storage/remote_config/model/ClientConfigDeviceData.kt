/*
 * Device identity strings stored with a client configuration, all non-null.
 */
package com.evtetec.wdpro.locationservices.location_regions.data.storage.remote_config.model

data class ClientConfigDeviceData(
    val manufacturer: String,
    val model: String,
    val os: String,
    val platform: String,
    val version: String
)
