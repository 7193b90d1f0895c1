package com.evtetec.wdpro.locationservices.location_regions.data.storage.input_resource.model

/**
 * Kinds of identifier the optional user field can hold.
 */
enum class UserTypeData {
    HUB_ID,
    PERNR
}
