/*
 * Point-of-sale row with column-mapped fields, all nullable until MerchPinPointSale checks them.
 */
package com.evtetec.play.api.database.achievement.model

import com.evtetec.play.data.mapping.Column

data class MerchPinPointSaleEntity(
    @field:Column val order: Int? = null,
    @field:Column val galleryImage: String? = null,
    @field:Column val locationId: String? = null
)
