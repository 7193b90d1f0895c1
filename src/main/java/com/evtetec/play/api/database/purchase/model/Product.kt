/*
 * Product merges a backend product record, its shop entry and Play Billing SkuDetails into one
 * validated shop item. It also builds two accessibility descriptions. The companion parse function
 * is the only builder here that checks its input: it returns null and reports an error when a
 * required field is missing. The two description lists are built lazily from the constructor
 * values on first access, then cached. Entries created with false hold punctuation or
 * already-formatted values, while the others hold keys such as titleTextKey.
 */
package com.evtetec.play.api.database.purchase.model

import com.android.billingclient.api.SkuDetails
import about.AboutCard
import app.result.ErrorReporter
import d.d.a.f.e.PriceFormat

data class Product(val id: String,
                   val titleTextKey: String,
                   val descriptionTextKey: String,
                   val price: String,
                   val displayOrder: Int,
                   val gameReference: String,
                   val googleStoreProductId: String,
                   val owned: Boolean,
                   val inValidation: Boolean,
                   val hasAllContent: Boolean,
                   val productGameContents: List<ProductGameContent>,
                   val selectedState: ProductState?,
                   val unselectedState: ProductState?,
                   val image: String?,
                   val priceCurrencyCode: String,
                   val priceMicros: Long) {

    /**
     *  Accessibility description of the purchase button
     */
    val purchaseButtonContentDescription: ArrayList<AboutCard> by lazy {
        // Owned products get a fixed three-entry description. Unowned ones are described by their
        // price.
        val descriptions = arrayListOf<AboutCard>()

        // if owned, describe the content as owned, else describe its price
        if (owned) {
            descriptions.add(AboutCard("shopOwnedContent"))
            descriptions.add(AboutCard(", ", false))
            descriptions.add(AboutCard("accessibilityButton"))
        } else {
            // When PriceFormat.create returns null, nothing is added, so the list stays empty for
            // an unowned product.
            PriceFormat.create(priceCurrencyCode, price, priceMicros)?.let {
                val amount = it.amount
                val currency = it.currency

                // The combined entry carries amount and currency as nested values, and it needs
                // both to be non-blank. Otherwise the generic key is followed by both shortPrice
                // and fullPrice.
                if (!amount.isNullOrBlank() && !currency.isNullOrBlank()) {
                    descriptions.add(AboutCard("accessibilityShopItemPriceUS", true, arrayListOf(AboutCard(amount, false), AboutCard(currency, false))))
                } else {
                    descriptions.add(AboutCard("accessibilityShopItemPrice"))
                    descriptions.add(AboutCard(it.shortPrice, false))
                    descriptions.add(AboutCard(it.fullPrice, false))
                }

                descriptions.add(AboutCard(", ", false))
                descriptions.add(AboutCard("accessibilityButton"))
            }
        }

        // The result can be empty, so callers should not assume the button label is present.
        descriptions
    }

    /**
     * The order is title, description, then each game content name, and each one is followed by a
     * ". " separator.
     */
    val productContentDescription: ArrayList<AboutCard> by lazy {
        val descriptions = arrayListOf<AboutCard>()
        descriptions.add(AboutCard(titleTextKey))
        descriptions.add(AboutCard(". ", false))

        descriptions.add(AboutCard(descriptionTextKey))
        descriptions.add(AboutCard(". ", false))

        productGameContents.forEach {
            // Contents whose nameTextKey is null are skipped without adding a separator.
            it.nameTextKey?.let { nameKey ->
                descriptions.add(AboutCard(nameKey))
                descriptions.add(AboutCard(". ", false))
            }
        }

        descriptions
    }

    companion object {
        /**
         * JvmStatic exposes parse as a static method to Java callers.
         */
        @JvmStatic
        fun parse(product: ProductDTO,
                  shopProduct: ShopCoinProductDTO,
                  googleProduct: SkuDetails,
                  owned: Boolean,
                  inValidation: Boolean,
                  productGameContents: List<ProductGameContentDTO>): Product? {

            // CHECK FOR REQUIRED FIELDS
            val titleTextKey = product.nameTextKey
            val descriptionTextKey = product.descriptionTextKey
            val price = googleProduct.price
            val priceMicros = googleProduct.priceAmountMicros
            val priceCurrencyCode = googleProduct.priceCurrencyCode
            val displayOrder = shopProduct.displayOrder
            val gameReference = product.gameReference
            // The flag is true only when type equals "all-content" exactly. A null type gives
            // false.
            val allContent = product.type?.equals("all-content") ?: false
            val googleStoreProductId = googleProduct.sku

            val parsedGameContents = mutableListOf<ProductGameContent>()
            // Contents that fail ProductGameContent.parse are dropped one by one. The product
            // itself is rejected only if none of them survive.
            productGameContents.forEach { productGameContentDto ->
                val gameContent = ProductGameContent.parse(productGameContentDto)
                gameContent?.let { parsedGameContents.add(it) }
            }

            // Both states may be null. They are not among the required fields.
            val selectedState = ProductState.parse(product.selectedState)
            val unselectedState = ProductState.parse(product.unselectedState)
            val imageUrl = product.image

            // Reject the product if any required field is missing or blank
            if (titleTextKey.isNullOrBlank() ||
                    descriptionTextKey.isNullOrBlank() ||
                    price.isNullOrBlank() ||
                    priceMicros <= 0 ||
                    priceCurrencyCode.isNullOrBlank() ||
                    displayOrder == null ||
                    gameReference.isNullOrBlank() ||
                    googleStoreProductId.isBlank() ||
                    parsedGameContents.isEmpty()) {

                // Any single failed check rejects the whole product. For example, a priceMicros of
                // 0 or a sku made only of spaces ends here. The report logs every input, so the
                // failing field can be found.
                ErrorReporter.reportWithTag(Product::class.java, "Error parsing Product: product: $product, shopProduct: $shopProduct, googleProduct: $googleProduct, productGameContents: $productGameContents, selectedState: $selectedState")
                return null
            }

            // owned and inValidation pass through unchanged. id comes from product.key and is not
            // checked above.
            return Product(
                    id = product.key,
                    titleTextKey = titleTextKey,
                    descriptionTextKey = descriptionTextKey,
                    price = price,
                    displayOrder = displayOrder,
                    gameReference = gameReference,
                    googleStoreProductId = googleStoreProductId,
                    owned = owned,
                    inValidation = inValidation,
                    hasAllContent = allContent,
                    productGameContents = parsedGameContents,
                    selectedState = selectedState,
                    unselectedState = unselectedState,
                    image = imageUrl,
                    priceCurrencyCode = priceCurrencyCode,
                    priceMicros = priceMicros)
        }
    }
}
