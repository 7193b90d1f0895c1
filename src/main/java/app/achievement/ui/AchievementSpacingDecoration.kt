/*
 * Adds right-hand spacing after each item except the last, with a wide or medium margin chosen at
 * construction and the item count taken from the case item's adapter at that moment.
 */
package app.achievement.ui

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class AchievementSpacingDecoration(wide: Boolean, caseItem: AchievementCaseItem, private val context: Context) :
        RecyclerView.ItemDecoration() {

    private val spacingDimen: Int = if (wide) R.dimen.achievement_margin_wide else R.dimen.achievement_margin_mid

    /**
     * The count is captured once, so if the adapter's size changes later this decoration still
     * uses the old value until it is replaced.
     */
    private val itemCount: Int = caseItem.adapter.itemCount

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView,
                                state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // For example, with an item count of 5, positions 0 to 3 get spacing and position 4 gets
        // none. A view with no adapter position (-1) still gets spacing whenever the count is
        // above zero.
        if (position + 1 < itemCount) {
            var spacing = context.resources.getDimension(spacingDimen)
            // Dividing by density and multiplying back leaves the pixel value unchanged. The added
            // 0.5f then rounds it: 16dp at density 2 is 32px, and 32.5 truncates to 32.
            spacing /= context.resources.displayMetrics.density
            outRect.right = (spacing * context.resources.displayMetrics.density + 0.5f).toInt()
        }
    }

}
