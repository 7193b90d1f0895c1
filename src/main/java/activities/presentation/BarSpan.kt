/*
 * Pairs an x-range, startX to stopX, with the Paint that draws it.
 */
package activities.presentation

import android.graphics.Paint

data class BarSpan(
    val startX: Float,
    val stopX: Float,
    val paint: Paint
)
