package com.evtetec.play.api.database.location.model

import shared.data.json.model.fields.FieldAnnotation

/**
 * locationId is never null and defaults to empty; image may be null.
 */
data class LocationAccessDTO (
        @FieldAnnotation
        val locationId: String = "",

        val image: String? = null
)
