/*
 * Describes a facility that can nest child facilities, and classifies it from its type string.
 */
package activities.model

import com.evtetec.play.app.commons.presentation.model.Asset as AssetModel

class FacilityModel(
    val onesourceId: String,
    val nameText: String,
    val type: String,
    val icon: AssetModel?,
    val badgeIcon: AssetModel?,
    val subtitleText: String?,
    val secondaryText: String?,
    val childFacilities: List<FacilityModel>?,
    val footerText: String?,
    val tags: List<String>?,
    val locationId: String? = null,
) {
    /**
     * Both checks use exact, case-sensitive matching, so "Land" makes neither one true.
     */
    val isLand: Boolean get() = type == "land"
    val isPlace: Boolean get() = type == "place"
}
