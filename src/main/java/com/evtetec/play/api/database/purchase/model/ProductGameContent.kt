/*
 * Turns a ProductGameContentDTO into a ProductGameContent. Records without a usable gameReference
 * are logged and yield null.
 */
package com.evtetec.play.api.database.purchase.model

import app.result.Log

data class ProductGameContent(
    val id: String,
    val gameReference: String,
    val nameTextKey: String?
) {
    companion object {
        @JvmStatic
        fun parse(productGameContent: ProductGameContentDTO): ProductGameContent? {
            val parsedProductGameContent: ProductGameContent?
            val gameReference = productGameContent.gameReference

            // isNullOrBlank rejects whitespace-only values such as "  ", and it lets the else
            // branch use gameReference as a non-null String.
            if (gameReference.isNullOrBlank()) {
                Log.log(ProductGameContent::class.java, "Error parsing game productGameContent: $productGameContent")
                parsedProductGameContent = null
            } else {
                // The id is copied from the DTO's key, and nameTextKey may stay null.
                parsedProductGameContent = ProductGameContent(
                    id = productGameContent.key,
                    gameReference = gameReference,
                    nameTextKey = productGameContent.nameTextKey
                )
            }
            return parsedProductGameContent
        }
    }
}
