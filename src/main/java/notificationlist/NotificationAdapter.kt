package notificationlist

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.achievement.AchievementManager
import app.dispatch.ActionRunnable
import app.notification.NotificationQueue
import app.notification.PlayNotification
import app.ui.binding2.LottieContentBinding

/**
 * The in-app notification banners of a screen, newest last. Each banner leaves the list, and the
 * queue, when it is swiped away or its duration has passed; an emptied list is hidden.
 */
class NotificationAdapter(private val listener: Listener, achievementManager: AchievementManager) :
    RecyclerView.Adapter<NotificationAdapter.ViewHolder>() {

    /** Told which notification a tapped row shows (null when the row has none). */
    interface Listener {
        fun onItemClick(notification: PlayNotification?)

        fun onNotificationReceived(notification: PlayNotification?)

        fun hideRecyclerView()

        fun removeNotification(notification: PlayNotification)
    }

    /** A banner on the list, with the time it was put there. */
    class Item(val notification: PlayNotification, val shownAt: Long = SystemClock.elapsedRealtime())

    class ViewHolder(val binding: LottieContentBinding) : RecyclerView.ViewHolder(binding.root)

    val items = ArrayList<Item>()

    private val handler = Handler(Looper.getMainLooper())

    /**
     * Lists the banner (once per guid) and removes it when its duration has passed. The listener
     * is told only when notifyListener is set.
     */
    fun addNotification(notification: PlayNotification, notifyListener: Boolean) {
        if (items.any { it.notification.guid == notification.guid }) {
            return
        }
        items.add(Item(notification))
        notifyItemInserted(items.size - 1)
        handler.postDelayed(ActionRunnable(this), notification.duration)

        if (notifyListener) {
            listener.onNotificationReceived(notification)
        }
    }

    /** The direction is the swipe's, 0 when the banner timed out. */
    fun removeNotificationAt(index: Int, direction: Int) {
        val item = items.getOrNull(index) ?: return
        items.removeAt(index)
        notifyItemRemoved(index)
        NotificationQueue.remove(item.notification)

        if (items.isEmpty()) {
            listener.hideRecyclerView()
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_badge_notification, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.setContent(items[position].notification)
        holder.binding.setListener(listener)
        holder.binding.executePendingBindings()
    }

    companion object {
        /**
         * Posted for each banner's duration: the banners whose time has passed are handed to the
         * listener to be removed.
         */
        @JvmStatic
        fun runPosted(target: NotificationAdapter) {
            val now = SystemClock.elapsedRealtime()
            target.items.filter { now - it.shownAt >= it.notification.duration }
                .forEach { target.listener.removeNotification(it.notification) }
        }
    }
}
