/*
 * Enumerates the six levels a region can have, including UNKNOWN.
 */
package com.evtetec.wdpro.locationservices.location_regions.data.storage.region_resource.model

enum class RegionLevelData {
    DESTINATION, AREA, LAND, LOCATION, SECTION, UNKNOWN
}
