/*
 * Builds a flat, all-nullable view of a merch pin achievement from its stored entity. It picks the
 * pre-earn or post-earn text keys by earned state, and carries over the entity's image, date range
 * and points of sale.
 */
package com.evtetec.play.api.database.achievement.model

data class MerchPinData (
    val description: String? = null,
    val image: String? = null,
    val disclaimer: String? = null,
    val header: String? = null,
    val beginDate: String? = null,
    val endDate: String? = null,
    val pinName: String? = null,
    val pinDescription: String? = null,
    val price: String? = null,
    val priceSuffix: String? = null,
    val priceDisclaimer: String? = null,
    val pointOfSaleDescription: String? = null,
    val pointsOfSale: List<MerchPinPointSale>? = null,
    val visibleConstraints: DateConstraints? = null,
) {

    companion object {
        @JvmStatic
        fun parse(
            data: AchievementMerchPinEntity,
            earned: Boolean
        ): MerchPinData {
            // Most key-based fields come from this one DTO. If the chosen DTO is null, every field
            // read from it stays null, while image and dates still come from the entity.
            val merchPinDto = if (earned) {
                data.merchPinPostEarn
            } else {
                data.merchPinPreEarn
            }
            // Price gets a dollar prefix only when present, so a price of 12 becomes "$12".
            // visibleConstraints is always built, even when both dates are null.
            return MerchPinData(
                description = merchPinDto?.descriptionKey,
                image = data.image,
                disclaimer = merchPinDto?.disclaimerKey,
                header = merchPinDto?.headerTitleKey,
                beginDate = data.beginDate,
                endDate = data.endDate,
                pinName = data.merchPinPostEarn?.pinNameKey,
                pinDescription = merchPinDto?.pinDescriptionKey,
                price = merchPinDto?.price?.let {
                    "$".plus(it)
                },
                priceSuffix = merchPinDto?.priceSuffixKey,
                priceDisclaimer = merchPinDto?.priceDisclaimerKey,
                pointOfSaleDescription = merchPinDto?.pointsOfSaleDescriptionKey,
                pointsOfSale = merchPinDto?.merchPinPointsOfSale,
                visibleConstraints = DateConstraints(data.beginDate, data.endDate)
            )
        }
    }
}
