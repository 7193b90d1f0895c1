/*
 * Draws divider drawables on top of RecyclerView children after they are drawn, either as vertical
 * bars between horizontally neighbouring children or as horizontal lines below each child. A view
 * holder that implements DividerAware can turn off its own divider through showDivider; other
 * holders always get one. offset insets the divider from the parent's padded edges. drawLast
 * decides whether the last visible child gets a line in the horizontal-line mode, and drawFirst
 * adds a line at the top of the first child.
 */
package app.download

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.notification2.DividerAware

/**
 * [RecyclerView.ItemDecoration] for drawing dividers on RecyclerView elements.
 */
class DividerItemDecoration(
        private val divider: Drawable,
        private val orientation: Int,
        private val offset: Int = 0,
        private val drawLast: Boolean = false,
        private val drawFirst: Boolean = false
) : RecyclerView.ItemDecoration() {

    /**
     * 1 drops the last visible child from the horizontal-line loop: 5 children draw 4 lines
     * without drawLast and 5 with it.
     */
    private val excludedCount: Int by lazy { if(!drawLast) 1 else 0 }

    private fun shouldDrawItem(view: View, parent: RecyclerView): Boolean {
        return when(val holder = parent.getChildViewHolder(view)) {
            is DividerAware -> holder.showDivider()
            else -> true
        }
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        var left: Int
        var right: Int
        var top: Int
        var bottom: Int
        val size: Int

        // Orientation 2 draws dividers below each child; any other value draws them between neighbouring children
        if (orientation != 2) {
            top = parent.paddingTop + offset
            bottom = parent.height - parent.paddingBottom - offset
            // A bar between children needs a right neighbour, so the loop covers childCount - 1
            // children and draws nothing when there is only one child.
            size = parent.childCount - 1

            if (size > 0) {
                for (i in 0 until size) {
                    val child = parent.getChildAt(i)
                    if (shouldDrawItem(child, parent)) {
                        val siblingView = parent.getChildAt(i + 1)
                        val params = child.layoutParams as RecyclerView.LayoutParams
                        // The bar starts midway between this child's right edge and the next
                        // child's left edge, moved by the right margin. Right 100, next left 120
                        // and margin 4 give x 114. Its width is taken from intrinsicHeight.
                        val offset = (child.right + siblingView.left) / 2 + params.rightMargin
                        left = offset
                        right = offset + divider.intrinsicHeight
                        divider.setBounds(left, top, right, bottom)
                        divider.draw(canvas)
                    }
                }
            }
        } else {
            left = parent.paddingLeft + offset
            right = parent.width - parent.paddingRight - offset
            size = parent.childCount - excludedCount

            if (size > 0) {
                for (i in 0 until size) {
                    val child = parent.getChildAt(i)
                    if(shouldDrawItem(child, parent)) {
                        val params = child.layoutParams as RecyclerView.LayoutParams
                        // The line sits just below the child's bottom margin and is
                        // intrinsicHeight tall.
                        top = child.bottom + params.bottomMargin
                        bottom = top + divider.intrinsicHeight
                        divider.setBounds(left, top, right, bottom)
                        divider.draw(canvas)
                        // drawFirst adds a second line at the top of the first attached child,
                        // which is index 0 among the children on screen, not adapter position 0.
                        if (i == 0 && drawFirst) {
                            val top = child.top + params.topMargin
                            val bottom = top + divider.intrinsicHeight
                            val drawable = divider.mutate()
                            drawable.setBounds(left, top, right, bottom)
                            drawable.draw(canvas)
                        }
                    }
                }
            }
        }
    }
}
