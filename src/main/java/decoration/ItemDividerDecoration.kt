/*
 * getItemOffsets opens a gap of height pixels below each row before the last adapter position, and
 * onDraw paints the divider into that gap for each child on screen, so both methods must use the
 * same position test.
 */
package decoration

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws [divider], [height] pixels high, under every row but the last, inset by [padding] on both
 * sides.
 */
class ItemDividerDecoration(private val divider: Drawable, private val height: Int, private val padding: Int) :
    RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // With itemCount 4, positions 0 to 2 get the gap and position 3 does not.
        if (parent.getChildAdapterPosition(view) < state.itemCount - 1) {
            outRect.bottom = height
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (parent.getChildAdapterPosition(child) < state.itemCount - 1) {
                divider.setBounds(parent.paddingLeft + padding, child.bottom, parent.width - parent.paddingRight - padding, child.bottom + height)
                divider.draw(canvas)
            }
        }
    }
}
