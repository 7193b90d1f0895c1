package com.evtetec.wdpro.locationservices.location_regions.data.storage.input_resource.model

/**
 * Tags the kind of guestId; SWID is the only value.
 */
enum class GuestIDTypeData {
    SWID
}
