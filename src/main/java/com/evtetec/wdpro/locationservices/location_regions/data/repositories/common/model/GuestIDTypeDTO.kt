package com.evtetec.wdpro.locationservices.location_regions.data.repositories.common.model

/**
 * Kind of guest id a batch of GPS points belongs to.
 */
enum class GuestIDTypeDTO {
    SWID
}
