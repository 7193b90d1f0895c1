/*
 * One land row: its name, completion flag, check icon asset and integer color.
 */
package app.fenrovia

import com.evtetec.play.app.commons.presentation.model.Asset as DynamicAsset

data class LandListItem(
    val itemName: String,
    val isComplete: Boolean,
    val checkIcon: DynamicAsset,
    val color: Int
)
