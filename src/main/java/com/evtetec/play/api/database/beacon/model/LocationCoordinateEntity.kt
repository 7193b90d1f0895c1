/*
 * Holds a latitude and longitude stored under the keys lat and long, and parses them from a
 * Bundle2 node. parse first tries typed mapping. If that yields null, it reads both keys from the
 * raw value map through CoreUtils.getDouble.
 */
package com.evtetec.play.api.database.beacon.model

import app.data.Excluded
import app.database.events.Bundle2
import app.util2.CoreUtils
import com.google.firebase.database.PropertyName
import java.util.HashMap

data class LocationCoordinateEntity(
    @get:PropertyName("lat") @field:PropertyName("lat") @Excluded val latitude: Double? = null,
    @get:PropertyName("long") @field:PropertyName("long") @Excluded val longitude: Double? = null
) {
    private constructor(data: HashMap<String, *>) : this(CoreUtils.getDouble(data, "lat"), CoreUtils.getDouble(data, "long"))

    companion object {
        @JvmStatic
        fun parse(data: Bundle2?): LocationCoordinateEntity? {
            data ?: return null
            // A node with no value returns null rather than an entity with null coordinates.
            data.value ?: return null
            var parsed = data.getValue(LocationCoordinateEntity::class.java)

            if (parsed == null) { // Fall back to reading the raw value map
                parsed = LocationCoordinateEntity(data.value as HashMap<String, *>)
            }
            return parsed
        }
    }
}
