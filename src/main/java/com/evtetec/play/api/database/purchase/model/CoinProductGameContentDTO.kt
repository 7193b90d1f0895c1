package com.evtetec.play.api.database.purchase.model

import shared.data.store.core.annotation.FieldAnnotation

/**
 * Every field defaults to null, so it can be built without arguments.
 */
data class CoinProductGameContentDTO(
    @field:FieldAnnotation val id: String? = null
)
