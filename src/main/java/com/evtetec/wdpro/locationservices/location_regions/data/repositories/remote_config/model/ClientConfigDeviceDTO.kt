/*
 * Device description strings, copied unchanged from the stored device by RemoteConfigDTOMapper.
 */
package com.evtetec.wdpro.locationservices.location_regions.data.repositories.remote_config.model

data class ClientConfigDeviceDTO(
    val manufacturer: String,
    val model: String,
    val os: String,
    val platform: String,
    val version: String
)
