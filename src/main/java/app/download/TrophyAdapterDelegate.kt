/*
 * Supplies list rows that only take up space. Each holder wraps a bare View and sizes it to the
 * width and height of a TabState item. Binding casts the holder to ItemViewHolder and the item to
 * TabState, so any other types fail the cast. The views are hidden from accessibility services.
 */
package app.download

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ItemDelegate
import app.adapter.ListItem

class TrophyAdapterDelegate : ItemDelegate {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ItemViewHolder(View(parent.context))
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        (holder as ItemViewHolder).bind((item as TabState))
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)

        fun bind(tabState: TabState) {
            layoutParams.width = tabState.width
            layoutParams.height = tabState.height
            itemView.layoutParams = layoutParams
            itemView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        }
    }
}
