/*
 * Ordered list of coordinates forming one ring of a shape.
 */
package com.evtetec.wdpro.locationservices.location_regions.commons.models

data class InteriorRing(val coordinates: List<Coordinates>)
