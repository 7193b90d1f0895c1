/*
 * Holds a timestamped snapshot of regions. Equality and hashing are redefined so that two
 * snapshots match when their timestamps and region arrays hold equal content.
 */
package com.evtetec.wdpro.locationservices.location_regions.services.models

import java.util.Date

data class AvailableRegions(
    val regionsTimestamp: Date,
    val availableRegions: Array<Region>
) {

    // Arrays are compared by content, not by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The classes must match exactly, so a subclass instance never equals a base one.
        if (javaClass != other?.javaClass) return false

        other as AvailableRegions

        if (regionsTimestamp != other.regionsTimestamp) return false
        if (!availableRegions.contentEquals(other.availableRegions)) return false

        return true
    }

    /**
     * Combines the same two fields that equals checks, so equal snapshots hash alike;
     * contentHashCode relies on each Region's own hashCode.
     */
    override fun hashCode(): Int {
        var result = regionsTimestamp.hashCode()
        result = 31 * result + availableRegions.contentHashCode()
        return result
    }
}
