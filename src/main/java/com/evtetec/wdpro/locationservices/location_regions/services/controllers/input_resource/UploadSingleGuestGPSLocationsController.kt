/*
 * Uploads one guest's GPS payload as the body of a POST to the relative path inputs/gps, with the
 * response typed as Unit.
 */
package com.evtetec.wdpro.locationservices.location_regions.services.controllers.input_resource

import com.evtetec.wdpro.locationservices.location_regions.services.controllers.BaseController
import com.evtetec.wdpro.locationservices.location_regions.services.controllers.ControllerConfiguration

internal class UploadSingleGuestGPSLocationsController(
    config: ControllerConfiguration
) : BaseController<UploadSingleGuestGPSLocationsRequest, Unit>(config) {

    /**
     * Returns the wrapped GPSPayload as it is, typed as Any.
     */
    override fun getRequestBody(parameters: UploadSingleGuestGPSLocationsRequest): Any = parameters.requestBody

    /**
     * The path is fixed and ignores the parameters.
     */
    override fun endpoint(parameters: UploadSingleGuestGPSLocationsRequest): String = "inputs/gps"

    /**
     * Unit::class.java is the response type handed to the base class.
     */
    override fun getRestRequestType(): RestRequestType<Unit> = RestRequestType.Post(Unit::class.java)
}
