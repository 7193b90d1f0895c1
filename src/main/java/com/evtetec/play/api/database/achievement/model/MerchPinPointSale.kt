/*
 * Converts a stored point-of-sale row into a model, rejecting rows that lack an order, gallery
 * image or location and reporting each rejection.
 */
package com.evtetec.play.api.database.achievement.model

import app.result.ErrorReporter

data class MerchPinPointSale(
    val order: Int,
    var deepLinkUrl: String? = null,
    val galleryImage: String,
    val locationId: String
) {
    companion object {
        @JvmStatic
        fun parse(dto: MerchPinPointSaleEntity) = if (dto.order == null || dto.galleryImage.isNullOrBlank() || dto.locationId.isNullOrBlank()) {
            ErrorReporter.reportError("MerchPinPointSale", "Unable to parse MerchPinPointSale due for some missing/invalids fields. dto: $dto", null)
            null
        }
        else {
            MerchPinPointSale(
                order = dto.order,
                galleryImage = dto.galleryImage,
                locationId = dto.locationId
            )
        }
    }
}
