/*
 * Lists the kinds of source that GPSPointDTO.type can name.
 */
package com.evtetec.wdpro.locationservices.location_regions.data.repositories.common.model

enum class GPSPointTypeDTO {
    SARG_READER,
    GPS,
    WIFI,
    BEACON
}
