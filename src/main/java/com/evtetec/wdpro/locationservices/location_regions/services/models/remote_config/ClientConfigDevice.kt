/*
 * Five required, non-null strings describing a device, none with a default.
 */
package com.evtetec.wdpro.locationservices.location_regions.services.models.remote_config

data class ClientConfigDevice(
    val manufacturer: String,
    val model: String,
    val os: String,
    val platform: String,
    val version: String
)
