/*
 * Backs a RecyclerView of achievement cards built from a data-binding layout. setAchievements
 * replaces the whole list and redraws it. Each created row gets the Listener as its click handler,
 * and binding hands the row its item, which may be null.
 */
package app.achievement.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.achievement.viewtype.AchievementItem
import app.ui.UiConfig
import app.ui.binding2.AbstractAchievementCardBinding
import com.evtetec.play.R
import com.evtetec.play.api.database.achievement.model.Achievement

/**
 * A strip or grid of achievement cards; a tap on a card goes to the [Listener]. A null item holds
 * the place of a card still to come.
 */
class AchievementActions(style: Int, private val listener: Listener, uiConfig: UiConfig, expanded: Boolean, scrollable: Boolean) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface Listener {
        fun onAchievementClick(achievement: Achievement)
    }

    interface AchievementActionListener {
        fun onAchievementClicked(achievement: Achievement)
    }

    /**
     * Public and mutable: edits made to it directly are not announced to the RecyclerView, while
     * setAchievements announces them.
     */
    val items: MutableList<AchievementItem?> = mutableListOf()

    /**
     * Copies the items in, so later changes to the caller's list do not reach the adapter.
     */
    fun setAchievements(achievements: List<AchievementItem>) {
        items.clear()
        items.addAll(achievements)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<AbstractAchievementCardBinding>(LayoutInflater.from(parent.context),
            R.layout.item_playfile_achievement, parent, false)
        // The listener is set once, when the view is created, and stays in place when the view is
        // rebound to other positions.
        binding.setClickHandler(listener)
        return object : RecyclerView.ViewHolder(binding.root) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A null entry is passed to the binding unchanged and stands for a card that has not
        // arrived yet.
        DataBindingUtil.getBinding<AbstractAchievementCardBinding>(holder.itemView)?.setItem(items[position])
    }
}
