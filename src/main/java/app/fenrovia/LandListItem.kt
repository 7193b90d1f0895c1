package app.fenrovia

import app.assets.DynamicAsset

data class LandListItem(
    val itemName: String,
    val isComplete: Boolean,
    val checkIcon: DynamicAsset,
    val color: Int
)
