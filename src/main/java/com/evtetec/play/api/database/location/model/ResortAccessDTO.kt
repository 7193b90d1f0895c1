/*
 * Holds a resort id for access data, defaulting to an empty string.
 */
package com.evtetec.play.api.database.location.model

import com.evtetec.play.data.mapping.FieldAnnotation

data class ResortAccessDTO(
        @FieldAnnotation val resortId: String = ""
)
