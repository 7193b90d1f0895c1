package com.evtetec.wdpro.locationservices.location_regions.services.enums

/**
 * Tells how GPSPayload.guestId is interpreted.
 */
public enum class GuestIDType {
    SWID
}
