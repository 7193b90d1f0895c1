/*
 * Holds one required flag that defaults to false when absent.
 */
package com.evtetec.play.api.database.location.model

import com.evtetec.play.data.mapping.FieldAnnotation

data class AuthenticationAccessDTO (
    @field:FieldAnnotation val required: Boolean = false
)
