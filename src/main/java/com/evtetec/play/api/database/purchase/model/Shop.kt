/*
 * Builds an immutable Shop from a ShopDTO and a separately supplied product list, rejecting
 * incomplete data. The companion parse copies the DTO fields into locals, checks them, and only
 * then calls the constructor. Purchase requirements and the location disclaimer are converted by
 * their own parse methods.
 */
package com.evtetec.play.api.database.purchase.model

import com.evtetec.play.api.database.location.model.PlayRequirements
import app.result.Log

data class Shop(
        val titleTextKey: String,
        val products: List<Product>,
        val purchaseRequirements: PlayRequirements,
        val entryPointTitle: String,
        val entryPointDescription: String,
        val entryPointImage: String,
        val entryPointButton: String,
        val headerImage: String?,
        val footerImage: String?,
        val backgroundColor: String?,
        val locationDisclaimer: ShopLocationDisclaimer?
) {
    companion object {
        // Returns null when the shop has no name, no products or an incomplete entry point.
        @JvmStatic
        fun parse(shop: ShopDTO, shopCoinProducts: List<Product>?) : Shop? {
            // Copying into locals lets the null checks below smart-cast these values to non-null
            // String for the constructor.
            val nameTextKey = shop.nameTextKey
            val entryPointTitle = shop.entryPointTitle
            val entryPointDescription = shop.entryPointDescription
            val entryPointImage = shop.entryPointImage
            val entryPointButton = shop.entryPointButton

            val purchaseRequirements = PlayRequirements.parse(shop.purchaseRequirements)
            // The name must not be blank, but entry-point fields only must not be empty, so an
            // entry-point title of " " passes while a name of " " fails.
            if (nameTextKey.isNullOrBlank() || shopCoinProducts.isNullOrEmpty() || entryPointTitle.isNullOrEmpty()
                    || entryPointDescription.isNullOrEmpty() || entryPointImage.isNullOrEmpty()
                    || entryPointButton.isNullOrEmpty()) {
                Log.log(Shop::class.java, "Error parsing Shop, shop: $shop, products: $shopCoinProducts")
                return null
            }
            // Products come from shopCoinProducts, not the DTO; header, footer, background and
            // disclaimer may stay null.
            return Shop(nameTextKey, shopCoinProducts, purchaseRequirements, entryPointTitle, entryPointDescription, entryPointImage, entryPointButton,
                    shop.headerImage, shop.footerImage, shop.backgroundColor, ShopLocationDisclaimer.parse(shop.locationDisclaimer))
        }
    }
}
