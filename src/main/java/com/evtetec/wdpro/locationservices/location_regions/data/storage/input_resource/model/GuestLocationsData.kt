package com.evtetec.wdpro.locationservices.location_regions.data.storage.input_resource.model

/**
 * Groups one guest's GPS points under a single id; user and userType are optional and default to
 * null.
 */
data class GuestLocationsData(
    val guestId: String,
    val guestIDType: GuestIDTypeData,
    val gpsPoints: List<GPSPointData>,
    val user: String? = null,
    val userType: UserTypeData? = null
)
