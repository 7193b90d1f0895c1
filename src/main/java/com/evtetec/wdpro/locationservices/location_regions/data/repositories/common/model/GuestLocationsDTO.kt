/*
 * Carries one guest's list of GPS points; user and userType default to null when omitted.
 */
package com.evtetec.wdpro.locationservices.location_regions.data.repositories.common.model

data class GuestLocationsDTO (
    val guestId: String,
    val guestIDType: GuestIDTypeDTO,
    val gpsPoints: List<GPSPointDTO>,
    val user: String? = null,
    val userType: UserTypeDTO? = null
)
