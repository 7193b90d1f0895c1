package app.gameboard.ui

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ImageView
import com.evtetec.play.api.database.gameboard.model.Marker

/**
 * Custom view outline provider for Marker View's in the Game Board.
 */
class MarkerOutlineProvider(private val marker: Marker) : ViewOutlineProvider() {
    private val alpha = 0.99f

    override fun getOutline(view: View, outline: Outline) {
        val imageView = view as ImageView
        val left: Int
        val bottom: Int
        val right: Int

        // Integer division, so heights under 64 give no margin. For example, height 128 and width
        // 100 give inset = 2 and an oval of -2..102 by 0..130.
        if (marker.type == Marker.TYPE_GAME) {
            imageView.setElevation(15f)
            val height = imageView.height
            val width = imageView.width
            val inset = (height / 64)
            left = -inset
            right = width + inset
            bottom = height + inset
        } else {
            imageView.setElevation(20f)
            val height = imageView.height
            val inset = (height / 16)
            left = -inset
            right = height + inset
            bottom = height + 3 * inset
        }
        outline.setAlpha(alpha)
        outline.setOval(left, 0, right, bottom)
    }
}
