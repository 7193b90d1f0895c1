/*
 * Describes one named image by its optional bitmap, width and fallback flag.
 */
package app.ar

import android.graphics.Bitmap

data class ArImage(
    val name: String,
    val bitmap: Bitmap?,
    val width: Float,
    val useFallback: Boolean
)
