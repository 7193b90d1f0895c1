package com.evtetec.wdpro.locationservices.location_regions.services.client.input_resource

import com.evtetec.wdpro.httpclient.Response
import com.evtetec.wdpro.locationservices.location_regions.services.controllers.input_resource.UploadSingleGuestGPSLocationsRequest

/**
 * Upload boundary for guest GPS locations; the payload is Unit, so only the response itself, such
 * as its server date header, carries information.
 */
interface InputResource {

    /**
     * Uploads a single guest GPS location to the server.
     *
     * @return Response<Unit> In order to get the Date from the response Header use get2xxServerDateTime.
     *
     * @param  request  UploadSingleGuestGPSLocationsRequest
     */
    fun uploadSingleGuestGPSLocations(request: UploadSingleGuestGPSLocationsRequest) : Response<Unit>
}
