/*
 * Records whether internet access is required; false when the value is absent.
 */
package com.evtetec.play.api.database.location.model

import com.evtetec.play.data.mapping.FieldAnnotation

data class InternetAccessDTO(
        @FieldAnnotation
        val required: Boolean = false
)
