/*
 * Represents a latitude and longitude box, built directly or copied from a BoundariesEntity, that
 * tests whether a point lies inside.
 */
package com.evtetec.play.api.database.location.model

data class Boundaries(
        val northLatitude: Double,
        val eastLongitude: Double,
        val southLatitude: Double,
        val westLongitude: Double) {

    constructor(boundaries: BoundariesEntity): this(
            northLatitude = boundaries.northLatitude,
            eastLongitude = boundaries.eastLongitude,
            southLatitude = boundaries.southLatitude,
            westLongitude = boundaries.westLongitude)

    /**
     * All four bounds are inclusive, so with north 10 and south 0, latitude 10 is inside. If west
     * is greater than east, no longitude matches.
     */
    fun isInBoundaries(latitude: Double, longitude: Double): Boolean {
        return latitude <= northLatitude &&
                southLatitude <= latitude &&
                longitude <= eastLongitude &&
                westLongitude <= longitude
    }
}
