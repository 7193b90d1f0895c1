/*
 * Mutable keys, folder and asset; every property can be reassigned.
 */
package permission

import com.evtetec.play.app.commons.presentation.model.Asset

data class StepPermission(
    var titleKey: String,
    var stepCounterKey: String,
    var folder: String,
    var asset: Asset
)
