/*
 * Carries one optional id, marked with FieldAnnotation, that defaults to null.
 */
package com.evtetec.play.api.database.purchase.model

import com.evtetec.play.data.mapping.FieldAnnotation

data class CoinProductGameContentDTO(
    @field:FieldAnnotation val id: String? = null
)
