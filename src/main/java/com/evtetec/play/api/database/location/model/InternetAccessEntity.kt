package com.evtetec.play.api.database.location.model

import com.evtetec.play.data.mapping.Serialized

/**
 * Entity used when retrieving the details about whether internet access is required.
 *
 * In the database this is represented as whether or not an internet connection is required:
 * - required true or false
 */
data class InternetAccessEntity(
        @field:Serialized
        val required: Boolean = false
)
