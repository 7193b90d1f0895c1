package com.evtetec.play.api.database.location.model

import validation.Required

/**
 * Default false gives Firebase a no-argument constructor; absent key means false.
 */
data class AuthenticationAccessEntity(
        @field:Required val required: Boolean = false
)
