package com.evtetec.play.api.database.beacon.model

import lib.common.util.data.maps.getAs
import com.shared.data.db.model.JsonNode
import com.shared.data.db.mapping.FieldAnnotation
import d.f.e.f.p

data class LocationCoordinateDTO(
    @field:FieldAnnotation
    @field:p("lat")
    @get:p("lat")
    val latitude: Double? = null,
    @field:FieldAnnotation
    @field:p("long")
    @get:p("long")
    val longitude: Double? = null
) {
    @Suppress("UNCHECKED_CAST")
    constructor(data: HashMap<String, *>) : this(data.getAs("lat"), data.getAs("long"))

    companion object {
        // Returns null when the node or its value is null.
        @JvmStatic
        fun parse(node: JsonNode?): LocationCoordinateDTO? =
            if (node?.value() != null) {
                // Tries the typed conversion first and, if that gives null, builds the coordinates
                // from the raw map's "lat" and "long".
                node.valueAs(
                    LocationCoordinateDTO::class.java
                ) ?: LocationCoordinateDTO(node.value() as HashMap<String, *>)
            } else null

    }
}
