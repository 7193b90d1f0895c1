/*
 * Helpers for showing or collapsing a view, rendering it into a scaled bitmap, and testing its
 * measured bounds against a rectangle.
 */
package app.view

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View

fun View.setVisible(
    visible: Boolean
) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun View.createBitmapFromView(
    bitmapConfig: Bitmap.Config,
    scale: Float
) : Bitmap? {
    var bitmap: Bitmap? = null
    try {
        // Uses the measured size, not the laid-out size. A 200x100 view at scale 0.5 gives a
        // 100x50 bitmap, and the canvas scale shrinks the drawing to match.
        bitmap = Bitmap.createBitmap((measuredWidth * scale).toInt(), (measuredHeight * scale).toInt(), bitmapConfig)
        val canvas = Canvas(bitmap)
        canvas.scale(scale, scale)
        this.draw(canvas)
    } catch (e: IllegalArgumentException) {
        bitmap = null
    }

    return bitmap
}

fun View.isOverlapping(left: Int, top: Int, right: Int, bottom: Int): Boolean {
    // The comparisons are strict, so a view that only touches an edge of the rectangle does not
    // count as overlapping.
    return this.x + this.measuredWidth > left && this.x < right &&
            this.y + this.measuredHeight > top && this.y < bottom
}
