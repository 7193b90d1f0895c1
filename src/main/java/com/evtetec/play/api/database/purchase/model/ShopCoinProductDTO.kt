/*
 * Carries a product id and display order; both nullable, defaulting to null.
 */
package com.evtetec.play.api.database.purchase.model

import com.evtetec.play.data.mapping.FieldAnnotation

data class ShopCoinProductDTO(
        @field:FieldAnnotation val productId: String? = null,
        @field:FieldAnnotation val displayOrder: Int? = null)
