/*
 * Flags whether authentication is required, defaulting to false.
 */
package com.evtetec.play.api.database.location.model

import com.evtetec.play.data.mapping.Required

data class AuthenticationAccessEntity(
        @field:Required val required: Boolean = false
)
