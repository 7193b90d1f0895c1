/*
 * Immutable inputs for one single-line graph: complete out of total, plus icon, title and color.
 */
package app.fenrovia

import com.evtetec.play.app.commons.presentation.model.Asset as DynamicAsset

data class SingleLineGraphData(
    val total: Int,
    val complete: Int,
    val icon: DynamicAsset,
    val titleText: String,
    val color: Int
)
