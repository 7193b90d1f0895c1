/*
 * One requirement as a type and value pair, filled through DatabaseValue mapping.
 */
package com.evtetec.play.api.database.game.model

import com.evtetec.play.data.mapping.DatabaseValue

data class RequirementEntity(
    @DatabaseValue val type: String? = null,
    @DatabaseValue val value: String? = null,
)
