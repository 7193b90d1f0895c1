/*
 * Immutable record of one tracked activity: name, percent, color and image.
 */
package app.fenrovia

import com.evtetec.play.app.commons.presentation.model.Asset as DynamicAsset

data class TrackedActivity(
    val name: String,
    val percent: Float,
    val color: Int,
    val image: DynamicAsset
)
