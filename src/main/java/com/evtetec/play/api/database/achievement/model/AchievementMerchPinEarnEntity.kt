/*
 * Holds localization keys, a price and a raw points-of-sale map for one merch pin earn stage, and
 * converts that map into sale entries on first access.
 */
package com.evtetec.play.api.database.achievement.model

import com.evtetec.play.data.mapping.FieldAnnotation
import com.evtetec.play.data.mapping.Converter

data class AchievementMerchPinEarnEntity(
    @field:FieldAnnotation val disclaimerKey: String? = null,
    @field:FieldAnnotation val headerTitleKey: String? = null,
    val pinDescriptionKey: String? = null,
    val descriptionKey: String? = null,
    val pinNameKey: String? = null,
    val pointsOfSale: HashMap<String, *>? = null,
    val pointsOfSaleDescriptionKey: String? = null,
    val price: String? = null,
    val priceDisclaimerKey: String? = null,
    val priceSuffixKey: String? = null
) {
  // Converts each map entry of pointsOfSale into a sale entry, ordered by its order value.
  val merchPinPointsOfSale by lazy {
    val list = ArrayList<MerchPinPointSale>()
    // If no converter exists for the entity class, every entry is skipped and the list stays
    // empty.
    val converter = Converter.forClass(MerchPinPointSaleEntity::class.java)

    if (pointsOfSale?.isNotEmpty() == true) {
      pointsOfSale.forEach { entry ->
        val value = entry.value

        // Entries whose values are not hash maps are dropped without error.
        if (value is HashMap<*, *>) {
          val entity = converter?.convert(value)

          if (entity is MerchPinPointSaleEntity) {
            MerchPinPointSale.parse(entity)?.let { list.add(it) }
          }
        }
      }
    }

    // Because the sort is stable, entries with equal order keep the map's iteration order.
    list.sortedBy { it.order }
  }
}
