/*
 * Identifies the sending client, and its constant name appears as-is in request queries.
 */
package com.evtetec.wdpro.locationservices.location_regions.services.enums

public enum class Source {
    LRR,
    ROVER,
    CAST_APP,
    WDW_PARK_APP,
    DLR_PARK_APP,
    PLAY_APP
}
