package com.evtetec.play.api.database.location.model

import shared.data.json.model.fields.FieldAnnotation

/**
 * Defaults to false, so a missing value reads as not required.
 */
data class InternetAccessDTO(
        @FieldAnnotation
        val required: Boolean = false
)
