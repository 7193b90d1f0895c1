/*
 * Lists the levels a region can be classed at, from DESTINATION down to SECTION.
 */
package com.evtetec.wdpro.locationservices.location_regions.services.enums

public enum class RegionLevel {
    DESTINATION,
    AREA,
    LAND,
    LOCATION,
    SECTION
}
