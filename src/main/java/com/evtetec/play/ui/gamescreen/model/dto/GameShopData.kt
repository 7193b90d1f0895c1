/*
 * Pairs an optional selected product id with a shop's flattened purchasable content, and build
 * returns null instead of a wrapper when ProductGameContent.buildList finds no content.
 */
package com.evtetec.play.ui.gamescreen.model.dto

import com.evtetec.play.api.database.purchase.model.Shop

data class GameShopData(
    val selectedProductId: String? = null,
    val gamePurchasableContent: List<ProductGameContent>
) {
    companion object {
        @JvmStatic
        fun build(selectedProductId: String?, shop: Shop): GameShopData? {
            val gameShop: List<ProductGameContent>? = ProductGameContent.buildList(shop)
            return if (gameShop != null) {
                GameShopData(
                    selectedProductId = selectedProductId,
                    gamePurchasableContent = gameShop
                )
            } else {
                // A Shop with no product contents ends here, so a built GameShopData never holds
                // an empty list.
                null
            }
        }
    }
}
