/*
 * Pairs the guest locations with their source as the two required, non-null inputs of one
 * single-guest GPS location upload request.
 */
package com.evtetec.wdpro.locationservices.location_regions.data.repositories.input_resource.single_guest_gps_locations.model

import com.evtetec.wdpro.locationservices.location_regions.data.repositories.common.model.GuestLocationsDTO
import com.evtetec.wdpro.locationservices.location_regions.data.repositories.common.model.SourceDTO

data class UploadSingleGuestGPSLocationsRequestParams(
    val guestLocationsDTO: GuestLocationsDTO,
    val source: SourceDTO
)
