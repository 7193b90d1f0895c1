/*
 * Holds a shop record as read from Firebase, with the stored keys "name" and
 * "locationDisclaimerModal" mapped onto nameTextKey and locationDisclaimer. The raw catalog map is
 * turned into coin products lazily, on first access to coinProducts, and the result is then
 * cached.
 */
package com.evtetec.play.api.database.purchase.model

import com.evtetec.play.data.mapping.FieldAnnotation
import com.evtetec.play.data.mapping.Converter
import com.evtetec.play.api.database.location.model.AccessEntity
import com.google.firebase.database.PropertyName

data class ShopDTO(
    @field:FieldAnnotation @field:PropertyName("name") @get:PropertyName("name") val nameTextKey: String? = null,
    @field:FieldAnnotation val catalog: HashMap<String, Any>? = null,
    val purchaseRequirements: AccessEntity? = null,
    val entryPointTitle: String? = null,
    val entryPointDescription: String? = null,
    val entryPointImage: String? = null,
    val entryPointButton: String? = null,
    val headerImage: String? = null,
    val footerImage: String? = null,
    val backgroundColor: String? = null,
    @field:FieldAnnotation @field:PropertyName("locationDisclaimerModal") @get:PropertyName("locationDisclaimerModal") val locationDisclaimer: ShopLocationDisclaimerDTO? = null
) {

    // Catalog entries that convert to coin products; null when there is no catalog.
    val coinProducts: List<ShopCoinProductDTO>? by lazy {
        // If forClass gives null, every entry maps to null, so the result is an empty list rather
        // than null.
        val converter = Converter.forClass(ShopCoinProductDTO::class.java)
        catalog?.let { catalogMap ->
            catalogMap.entries.mapNotNull {
                val map = it.value
                // Values that are not nested maps, such as a plain string or number, are skipped.
                if (map is HashMap<*, *>) {
                    converter?.convert(map)
                } else {
                    null
                }
            }
        }
    }

}
