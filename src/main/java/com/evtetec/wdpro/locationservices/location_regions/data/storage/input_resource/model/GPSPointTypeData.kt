package com.evtetec.wdpro.locationservices.location_regions.data.storage.input_resource.model

/**
 * Names which kind of source produced a GPSPointData fix.
 */
enum class GPSPointTypeData {
    SARG_READER,
    GPS,
    WIFI,
    BEACON
}
