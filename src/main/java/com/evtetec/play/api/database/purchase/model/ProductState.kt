/*
 * Holds a checked form of ProductSelectStateDTO in which the image and both colors are non-null.
 * parse builds it or returns null.
 */
package com.evtetec.play.api.database.purchase.model

import app.result.Log

class ProductState(
    val image: String,
    val backgroundColor: String,
    val backgroundBorderColor: String
) {
    companion object {
        @JvmStatic
        fun parse(productSelectState: ProductSelectStateDTO?): ProductState? {
            // An absent state returns null without logging, unlike an incomplete one.
            if (productSelectState == null)
                return null

            val imageUrl = productSelectState.image
            val stateBackgroundColor = productSelectState.backgroundColor
            val stateBackgroundBorderColor = productSelectState.backgroundBorderColor

            // All three fields must be non-blank. For example, a backgroundColor made only of
            // spaces rejects the whole state, and the DTO is logged.
            return if (imageUrl.isNullOrBlank() || stateBackgroundColor.isNullOrBlank() || stateBackgroundBorderColor.isNullOrBlank()) {
                Log.log(ProductState::class.java, "Error parsing ProductState: productState: $productSelectState")
                null
            } else {
                ProductState(imageUrl, stateBackgroundColor, stateBackgroundBorderColor)
            }
        }
    }
}
