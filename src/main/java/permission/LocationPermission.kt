/*
 * Key strings plus one Asset for location guidance; spannable is true unless passed.
 */
package permission

import com.evtetec.play.app.commons.presentation.model.Asset

data class LocationPermission(
    val showMeHowLocationDescriptionKey: String,
    val showMeHowLocationDismissButtonTextKey: String,
    val showMeHowLocationOpenSettingsKey: Asset,
    val showMeHowLocationOpenSettingsFolderKey: String,
    val showMeHowLocationTitleKey: String,
    val spannable: Boolean = true
)
