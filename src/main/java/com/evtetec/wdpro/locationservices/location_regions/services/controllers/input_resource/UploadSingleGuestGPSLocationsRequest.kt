/*
 * Wraps the GPS payload that the upload controller returns as its request body.
 */
package com.evtetec.wdpro.locationservices.location_regions.services.controllers.input_resource

import com.evtetec.wdpro.locationservices.location_regions.services.models.GPSPayload

data class UploadSingleGuestGPSLocationsRequest(
    val requestBody: GPSPayload
)
