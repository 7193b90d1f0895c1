/*
 * Lets rows be swiped to the start or end side, never dragged, and hands each swiped row to the
 * adapter.
 */
package app.swipe

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import notificationlist.NotificationAdapter

/**
 * A banner swiped to either side leaves the list; banners are not dragged.
 */
class NotificationSwipeCallback(private val adapter: NotificationAdapter) :
    ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.START or ItemTouchHelper.END) {

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean = false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // The position is NO_POSITION (-1) once the row is unbound; it goes on unchanged.
        adapter.removeNotificationAt(viewHolder.bindingAdapterPosition, direction)
    }
}
