/*
 * Implements InputResource by handing each upload to one UploadSingleGuestGPSLocationsController,
 * which is built once from the given configuration and kept for the life of this object.
 */
package com.evtetec.wdpro.locationservices.location_regions.services.client.input_resource

import com.evtetec.wdpro.httpclient.Response
import com.evtetec.wdpro.locationservices.location_regions.services.controllers.ControllerConfiguration
import com.evtetec.wdpro.locationservices.location_regions.services.controllers.input_resource.UploadSingleGuestGPSLocationsController
import com.evtetec.wdpro.locationservices.location_regions.services.controllers.input_resource.UploadSingleGuestGPSLocationsRequest

internal class InputResourceImpl(config: ControllerConfiguration) : InputResource {

    private val uploadSingleGuestGPSLocationsController: UploadSingleGuestGPSLocationsController =
            UploadSingleGuestGPSLocationsController(config)

    /**
     * Only request.requestBody is carried into the fresh request that the controller executes, and
     * the controller's Response comes back unchanged.
     */
    override fun uploadSingleGuestGPSLocations(request: UploadSingleGuestGPSLocationsRequest): Response<Unit> =
            uploadSingleGuestGPSLocationsController.execute(UploadSingleGuestGPSLocationsRequest(request.requestBody))
}
