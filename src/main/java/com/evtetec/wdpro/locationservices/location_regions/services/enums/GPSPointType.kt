/*
 * Names the kind of reading that each GPSPoint came from.
 */
package com.evtetec.wdpro.locationservices.location_regions.services.enums

public enum class GPSPointType{
    SARG_READER,
    GPS,
    WIFI,
    BEACON
}
