/*
 * Describes a region: its polygon, an optional entrance point, parent ids, beacons and other
 * optional attributes. Equality compares the array fields by content and hands the polygon and the
 * entrance to their own content-based equals. As a result, two regions built separately from the
 * same data compare equal and hash alike.
 */
package com.evtetec.wdpro.locationservices.location_regions.services.models

import com.evtetec.wdpro.locationservices.location_regions.services.enums.RegionLevel

data class Region(
    val abandonTimeoutMinutes: Int?,
    val capacity: Int?,
    val distance: Double?,
    val geoPolygon: GeoPolygon,
    val guestEntrance: GeoPoint?,
    val parentRegionIds: Array<String>?,
    val regionBeacons: Array<RegionBeacon>?,
    val regionId: String,
    val regionLevel: RegionLevel?,
    val regionName: String,
    val sourceId: String?
) {

    // Array properties are compared by content rather than by reference.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as Region
        if (abandonTimeoutMinutes != other.abandonTimeoutMinutes) return false
        if (capacity != other.capacity) return false
        if (distance != other.distance) return false
        // Relies on GeoPolygon's deep comparison, so two separately built polygons with the same
        // coordinates pass this check.
        if (geoPolygon != other.geoPolygon) return false
        if (guestEntrance != other.guestEntrance) return false
        // Two null arrays count as equal, and a null array never equals a non-null one. Two
        // non-null arrays must match element by element, in order.
        if (parentRegionIds != null) {
            if (other.parentRegionIds == null) return false
            if (!parentRegionIds.contentEquals(other.parentRegionIds)) return false
        } else if (other.parentRegionIds != null) return false
        if (regionBeacons != null) {
            if (other.regionBeacons == null) return false
            // Compares the beacons in pairs, position by position, using each element's own
            // equals.
            if (!regionBeacons.contentEquals(other.regionBeacons)) return false
        } else if (other.regionBeacons != null) return false
        if (regionId != other.regionId) return false
        if (regionLevel != other.regionLevel) return false
        if (regionName != other.regionName) return false
        return sourceId == other.sourceId
    }

    override fun hashCode(): Int {
        // Each null field adds 0 to the hash, and the factor of 31 makes the order of the fields
        // matter. For example, a null timeout and a capacity of 5 give 31*0+5 = 5 after the first
        // two steps.
        var result = abandonTimeoutMinutes ?: 0
        result = 31 * result + (capacity ?: 0)
        result = 31 * result + (distance?.hashCode() ?: 0)
        result = 31 * result + geoPolygon.hashCode()
        result = 31 * result + (guestEntrance?.hashCode() ?: 0)
        result = 31 * result + (parentRegionIds?.contentHashCode() ?: 0)
        result = 31 * result + (regionBeacons?.contentHashCode() ?: 0)
        result = 31 * result + regionId.hashCode()
        result = 31 * result + (regionLevel?.hashCode() ?: 0)
        result = 31 * result + regionName.hashCode()
        result = 31 * result + (sourceId?.hashCode() ?: 0)
        return result
    }
}
