package app.fenrovia

import app.assets.DynamicAsset

/**
 * Data-class equality covers all four fields, including the image asset.
 */
data class TrackedActivity(
    val name: String,
    val percent: Float,
    val color: Int,
    val image: DynamicAsset
)
