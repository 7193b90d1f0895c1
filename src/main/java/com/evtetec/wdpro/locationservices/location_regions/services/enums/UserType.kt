/*
 * Tells how the optional user string in GPSPayload should be read.
 */
package com.evtetec.wdpro.locationservices.location_regions.services.enums

public enum class UserType {
    HUB_ID,
    PERNR
}
