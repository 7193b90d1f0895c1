/*
 * Holds one product record as read from the Firebase database, where @PropertyName maps the stored
 * keys "name", "description" and "skuAndroidProductId" onto differently named properties, and
 * @Exclude keeps key out of the stored fields. The selected and unselected states stay raw DTOs.
 * gameContents turns the entries of content into CoinProductGameContentDTO items on first access
 * and caches the list, without locking.
 */
package com.evtetec.play.api.database.purchase.model

import com.evtetec.play.data.mapping.Converter
import com.evtetec.play.data.mapping.FieldAnnotation
import app.database.events.KeyedEntity
import com.google.firebase.database.Exclude
import com.google.firebase.database.PropertyName

data class ProductDTO(
    @Exclude
    override var key: String = "",
    @FieldAnnotation
    @PropertyName("name")
    @get:PropertyName("name")
    val nameTextKey: String? = null,
    @FieldAnnotation
    @PropertyName("description")
    @get:PropertyName("description")
    val descriptionTextKey: String? = null,
    @FieldAnnotation
    val cost: Int? = null,
    @FieldAnnotation
    val type: String? = null,
    @FieldAnnotation
    val gameReference: String? = null,
    @FieldAnnotation
    @PropertyName("skuAndroidProductId")
    @get:PropertyName("skuAndroidProductId")
    val googleStoreProductId: String? = null,
    @FieldAnnotation
    val content: HashMap<String, Any>? = null,
    val selectedState: ProductSelectStateDTO? = null,
    val unselectedState: ProductSelectStateDTO? = null,
    val image: String? = null
) : KeyedEntity() {
    /**
     * Game contents parsed lazily from the entries of [content].
     */
    val gameContents: List<CoinProductGameContentDTO>? by lazy(LazyThreadSafetyMode.NONE) {
        // This stays null when content is null, so callers can tell an absent map (null) from one
        // with nothing convertible (empty list).
        var coinProductGameContentsDtos: ArrayList<CoinProductGameContentDTO>? = null
        // If this converter is null, every entry is skipped.
        val converter = Converter.forClass(CoinProductGameContentDTO::class.java)
        content?.let {
            coinProductGameContentsDtos = ArrayList()
            // Map keys are ignored, and the list follows the HashMap's iteration order.
            it.forEach { (_, any) ->
                val coinProductGameContentDTO = (any as? HashMap<String, Any>)?.let { hashMap ->
                    converter?.convert(hashMap)
                }
                // Entries that are not maps, or that convert to null, are dropped silently, so
                // three entries with one non-map value give two items.
                coinProductGameContentDTO?.let { gameContent ->
                    coinProductGameContentsDtos?.add(gameContent)
                }
            }
        }

        return@lazy coinProductGameContentsDtos
    }
}
