/*
 * Holds how a product looks in one selection state, with every field optional as it is stored.
 */
package com.evtetec.play.api.database.purchase.model

import com.evtetec.play.data.mapping.FieldAnnotation

data class ProductSelectStateDTO(
    @FieldAnnotation val image: String? = null,
    @FieldAnnotation val backgroundColor: String? = null,
    @FieldAnnotation val backgroundBorderColor: String? = null
)
