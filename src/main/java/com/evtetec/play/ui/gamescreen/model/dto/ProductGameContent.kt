/*
 * Flattens a Shop into one entry per content item of each product, and each entry carries its
 * product's reference and owned flag.
 */
package com.evtetec.play.ui.gamescreen.model.dto

import com.evtetec.play.api.database.purchase.model.Shop

data class ProductGameContent(
    val id: String = "",
    val productId: String = "",
    val purchased: Boolean = false
) {
    companion object {
        @JvmStatic
        fun buildList(shop: Shop): List<ProductGameContent>? {
            val purchasableContent = mutableListOf<ProductGameContent>()
            // Entries keep product order, then content order. For example, an owned product with
            // two contents yields two entries, both with purchased true and sharing that product's
            // gameReference as productId.
            shop.products.forEach { product ->
                product.productGameContents.map { productGameContent ->
                    purchasableContent.add(
                        ProductGameContent(
                            id = productGameContent.gameReference,
                            productId = product.gameReference,
                            purchased = product.owned
                        )
                    )
                }
            }

            // No products, or products with no contents, give null rather than an empty list.
            return if (purchasableContent.isNotEmpty()) {
                purchasableContent
            } else {
                null
            }
        }
    }
}
