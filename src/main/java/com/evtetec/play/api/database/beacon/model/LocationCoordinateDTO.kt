/*
 * Holds a latitude and longitude pair stored under the "lat" and "long" keys, and parses it from a
 * Bundle2 node.
 */
package com.evtetec.play.api.database.beacon.model

import app.util2.getDouble
import app.database.events.Bundle2
import com.evtetec.play.data.mapping.FieldAnnotation
import com.google.firebase.database.PropertyName

data class LocationCoordinateDTO(
    @field:FieldAnnotation
    @field:PropertyName("lat")
    @get:PropertyName("lat")
    val latitude: Double? = null,
    @field:FieldAnnotation
    @field:PropertyName("long")
    @get:PropertyName("long")
    val longitude: Double? = null
) {
    @Suppress("UNCHECKED_CAST")
    constructor(data: HashMap<String, *>) : this(getDouble(data, "lat"), getDouble(data, "long"))

    companion object {
        @JvmStatic
        fun parse(node: Bundle2?): LocationCoordinateDTO? =
            if (node?.value() != null) {
                // Typed conversion is tried first; if it yields null, the raw value is cast to a
                // map and read key by key with getDouble.
                node.valueAs(
                    LocationCoordinateDTO::class.java
                ) ?: LocationCoordinateDTO(node.value() as HashMap<String, *>)
            } else null

    }
}
