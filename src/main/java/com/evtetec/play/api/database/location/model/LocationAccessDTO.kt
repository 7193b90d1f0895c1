/*
 * Pairs a location id, empty by default, with an optional image value.
 */
package com.evtetec.play.api.database.location.model

import com.evtetec.play.data.mapping.FieldAnnotation

data class LocationAccessDTO (
        @FieldAnnotation
        val locationId: String = "",

        val image: String? = null
)
