/*
 * Holds a coordinate array and a type label, and overrides equality so that two points built from
 * the same numbers and type compare equal and hash alike.
 */
package com.evtetec.wdpro.locationservices.location_regions.services.models

data class GeoPoint(val coordinates: Array<Double>, val type: String) {

    // Arrays are compared by content rather than by reference.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as GeoPoint
        if (!coordinates.contentEquals(other.coordinates)) return false
        return type == other.type
    }

    override fun hashCode(): Int {
        // Uses the array's content hash, so points that are equal under equals also get equal
        // hashes.
        var result = coordinates.contentHashCode()
        result = 31 * result + type.hashCode()
        return result
    }
}
