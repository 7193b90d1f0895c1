/*
 * Holds a three-level coordinate array and a type label; equality and hashing look through every
 * nesting level, so polygons with the same numbers match.
 */
package com.evtetec.wdpro.locationservices.location_regions.services.models

data class GeoPolygon(val coordinates: Array<Array<Array<Double>>>, val type: String) {

    // Nested arrays are compared deeply by content.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as GeoPolygon
        if (!coordinates.contentDeepEquals(other.coordinates)) return false
        return type == other.type
    }

    override fun hashCode(): Int {
        // Deep hashing mirrors the deep comparison in equals, which keeps hashes the same for
        // equal polygons.
        var result = coordinates.contentDeepHashCode()
        result = 31 * result + type.hashCode()
        return result
    }
}
