/*
 * Bundles a batch of GPS points with the guest's identity, the sending source and the platform.
 * The user and userType fields are nullable, so either one can be absent.
 */
package com.evtetec.wdpro.locationservices.location_regions.services.models

import com.evtetec.wdpro.locationservices.location_regions.services.enums.GuestIDType
import com.evtetec.wdpro.locationservices.location_regions.services.enums.Source
import com.evtetec.wdpro.locationservices.location_regions.services.enums.UserType
import com.evtetec.wdpro.locationservices.location_regions.services.models.common.Platform

data class GPSPayload (
        val gps: List<GPSPoint>,
        val guestId: String,
        val guestIdType: GuestIDType,
        val source: Source,
        val platform: Platform,
        val user: String?,
        val userType: UserType?
)
