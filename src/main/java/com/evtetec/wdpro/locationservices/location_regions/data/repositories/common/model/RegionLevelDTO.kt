/*
 * Lists the values a RegionDTO's regionLevel can take, including UNKNOWN.
 */
package com.evtetec.wdpro.locationservices.location_regions.data.repositories.common.model

enum class RegionLevelDTO {
    DESTINATION,
    AREA,
    LAND,
    LOCATION,
    SECTION,
    UNKNOWN
}
