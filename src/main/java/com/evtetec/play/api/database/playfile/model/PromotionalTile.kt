/*
 * Turns a raw PromotionalTileEntity into a tile whose required fields are non-null and valid. If
 * any required field is missing or invalid, parse reports an error and returns null.
 */
package com.evtetec.play.api.database.playfile.model

import app.result.ErrorReporter

data class PromotionalTile(
    val buttonKey: String,
    val imageName: String,
    val order: Int,
    val offerId: String?,
    val titleKey: String,
    val deepLink: String?
) {
    companion object {
        @JvmStatic
        fun parse(dto: PromotionalTileEntity): PromotionalTile? {
            val buttonKey = dto.buttonKey
            val imageName = dto.imageName
            val order = dto.order
            val titleKey = dto.titleKey

            // Blank strings such as "  " fail just like null. An order of -1 or null is rejected,
            // but 0 is accepted.
            return if (buttonKey.isNullOrBlank()
                || imageName.isNullOrBlank()
                || titleKey.isNullOrBlank()
                || order == null || order < 0
            ) {

                // The message includes the dto's generated toString, so every field value shows up
                // in the report.
                ErrorReporter.reportError(
                    PromotionalTile::class.java.simpleName,
                    "Unable to parse PromotionalTile due for some missing/invalids fields. dto: " + dto,
                    null
                )
                null
            } else {
                // offerId and deepLink are optional and are copied through without any checks.
                PromotionalTile(
                    buttonKey = buttonKey,
                    imageName = imageName,
                    order = order,
                    offerId = dto.offerId,
                    titleKey = titleKey,
                    deepLink = dto.deepLink
                )
            }
        }
    }
}
