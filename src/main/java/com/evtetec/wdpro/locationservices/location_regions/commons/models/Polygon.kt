/*
 * Polygon given only by its exterior points as an ordered coordinate list.
 */
package com.evtetec.wdpro.locationservices.location_regions.commons.models

data class Polygon(val exteriorPoints: List<Coordinates>)
