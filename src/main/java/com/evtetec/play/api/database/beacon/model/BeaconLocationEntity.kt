/*
 * Builds a nested lookup of beacon coordinates, keyed by uuid, then major, then minor, from a
 * Bundle2 tree. parseMap walks the child entries three levels deep and strips the major: and
 * minor: prefixes from the keys. It parses each leaf's location child with
 * LocationCoordinateEntity.parse and keeps only beacons that parse.
 */
package com.evtetec.play.api.database.beacon.model

import app.data.Excluded
import app.database.events.Bundle2
import java.util.HashMap

data class BeaconLocationEntity(
    @Excluded val uuid: String,
    @Excluded val major: String,
    @Excluded val minor: String,
    @Excluded val location: LocationCoordinateEntity? = null
) {
    companion object {
        @JvmStatic
        fun parseMap(data: Bundle2?): HashMap<String, HashMap<String, HashMap<String, BeaconLocationEntity>>> {
            val beaconMap = HashMap<String, HashMap<String, HashMap<String, BeaconLocationEntity>>>()

            // A null bundle yields an empty map.
            data?.childEntries()?.forEach { (uuid, uuidData) ->
                val majorMap = HashMap<String, HashMap<String, BeaconLocationEntity>>()

                uuidData.childEntries().forEach { (major, majorData) ->
                    val cleanMajor = major.replace("major:", "").trim()
                    val minorMap = HashMap<String, BeaconLocationEntity>()

                    majorData.childEntries().forEach { (minor, beaconData) ->
                        val cleanMinor = minor.replace("minor:", "").trim()

                        // A beacon whose location fails to parse is skipped without any report.
                        LocationCoordinateEntity.parse(beaconData.child("location"))?.let {
                            minorMap[cleanMinor] = BeaconLocationEntity(uuid, cleanMajor, cleanMinor, it)
                        }
                    }
                    // Empty levels are dropped, so a uuid with no parsable beacons never appears
                    // in the result.
                    if (minorMap.isNotEmpty()) {
                        majorMap[cleanMajor] = minorMap
                    }
                }
                if (majorMap.isNotEmpty()) {
                    beaconMap[uuid] = majorMap
                }
            }

            return beaconMap
        }
    }
}
