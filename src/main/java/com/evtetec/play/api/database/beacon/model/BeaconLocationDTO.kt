/*
 * Describes a beacon by uuid, major and minor with its location, and turns a nested Bundle2 tree
 * into a three-level lookup map. Each level is walked through children(), the "major:" and
 * "minor:" key prefixes are stripped, and each minor node's location child is parsed through
 * LocationCoordinateDTO.parse.
 */
package com.evtetec.play.api.database.beacon.model

import app.database.events.Bundle2
import com.evtetec.play.data.mapping.FieldAnnotation

data class BeaconLocationDTO(
    @field:FieldAnnotation
    val uuid: String,
    @field:FieldAnnotation
    val major: String,
    @field:FieldAnnotation
    val minor: String,
    @field:FieldAnnotation
    val location: LocationCoordinateDTO? = null
) {
    companion object {
        // Builds uuid -> major -> minor -> beacon, skipping entries without a location.
        @JvmStatic
        fun parseMap(root: Bundle2?): HashMap<String, HashMap<String, HashMap<String, BeaconLocationDTO>>> {
            val result = HashMap<String, HashMap<String, HashMap<String, BeaconLocationDTO>>>()
            root?.children()?.forEach {
                val uuid = it.key
                val majorMap = HashMap<String, HashMap<String, BeaconLocationDTO>>()
                it.value.children()?.forEach { majorRaw ->
                    val major = majorRaw.key.replace("major:", "").trim()
                    val minorMap =
                        HashMap<String, BeaconLocationDTO>()
                    majorRaw.value.children()?.forEach { minorRaw ->
                        //minor
                        val minor = minorRaw.key.replace("minor:", "").trim()
                        // A minor whose location parses to null is left out of the map.
                        val location = LocationCoordinateDTO.parse(minorRaw.value.child("location"))
                        if (location != null) {
                            minorMap[minor] = BeaconLocationDTO(
                                uuid,
                                major,
                                minor,
                                location
                            )
                        }
                    }
                    // Empty minor maps are dropped, so a major with no located beacons is absent;
                    // uuids are pruned the same way below.
                    if (minorMap.isNotEmpty()) {
                        // Two raw keys that are equal after stripping share this slot, and one
                        // replaces the other.
                        majorMap[major] = minorMap
                    }
                }
                if (majorMap.isNotEmpty()) {
                    result[uuid] = majorMap
                }
            }
            return result
        }
    }
}
