/*
 * Binds a land entry to a list row that has three expandable sections (attractions, shows, dining)
 * and a pair of show/hide labels. bind works out whether each section is enabled from the item's
 * own flag and the config manager. It then resets every view to a collapsed default, empties the
 * lists and hides the disabled sections, and installs a click listener that captures those flags.
 * A click runs onItemClick, which toggles the enabled lists and both labels, and rebuilds list
 * content when the row expands. All expand state lives in view visibility and child views, so bind
 * must run before clicks do anything.
 */
package activities.presentation

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.databinding.LandDetailBinding
import app.fenrovia.LandListItem
import app.fenrovia.FenroViaItem
import shard.firebase.ConfigManager

class LandViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    companion object {
        // Toggles the enabled lists; their content is re-inflated whenever the "hide" label becomes visible.
        private fun onItemClick(
            attractionsEnabled: Boolean,
            holder: LandViewHolder,
            showsEnabled: Boolean,
            diningEnabled: Boolean,
            anyEnabled: Boolean,
            landItem: FenroViaItem,
            view: View
        ) {
            // An enabled section has its list flipped on each click; a disabled one has its list
            // and header forced to GONE again.
            if (attractionsEnabled) {
                val container = holder.itemView.findViewById<LinearLayout>(R.id.attractionsList)
                holder.toggleVisibility(container)
            } else {
                holder.hideAttractions(holder.itemView)
            }

            if (showsEnabled) {
                val container = holder.itemView.findViewById<LinearLayout>(R.id.showsList)
                holder.toggleVisibility(container)
            } else {
                holder.hideShows(holder.itemView)
            }

            if (diningEnabled) {
                val container = holder.itemView.findViewById<LinearLayout>(R.id.diningList)
                holder.toggleVisibility(container)
            } else {
                holder.hideDining(holder.itemView)
            }

            // anyEnabled is false only when all three sections are disabled; then the lists are
            // emptied and both labels hidden.
            if (anyEnabled) {
                val showLabel = holder.itemView.findViewById<TextView>(R.id.showList)
                holder.toggleVisibility(showLabel)
                val hideLabel = holder.itemView.findViewById<TextView>(R.id.hideList)
                holder.toggleVisibility(hideLabel)

                // The hide label turning visible means the row has just expanded. Clearing first
                // stops repeated expands from appending: with 3 attractions, expand, collapse,
                // expand leaves 3 children, not 6. Collapsing only hides the lists and keeps their
                // children.
                if (hideLabel.visibility == View.VISIBLE) {
                    holder.itemView.findViewById<LinearLayout>(R.id.attractionsList).removeAllViews()
                    holder.itemView.findViewById<LinearLayout>(R.id.showsList).removeAllViews()
                    holder.itemView.findViewById<LinearLayout>(R.id.diningList).removeAllViews()

                    if (attractionsEnabled) {
                        holder.addItemViews(
                            holder.itemView.findViewById<LinearLayout>(R.id.attractionsList),
                            landItem.attractionsList,
                            holder.itemView.context
                        )
                    }
                    if (showsEnabled) {
                        holder.addItemViews(
                            holder.itemView.findViewById<LinearLayout>(R.id.showsList),
                            landItem.showsList,
                            holder.itemView.context
                        )
                    }
                    if (diningEnabled) {
                        holder.addItemViews(
                            holder.itemView.findViewById<LinearLayout>(R.id.diningList),
                            landItem.diningList,
                            holder.itemView.context
                        )
                    }
                }
            } else {
                holder.itemView.findViewById<LinearLayout>(R.id.attractionsList).removeAllViews()
                holder.itemView.findViewById<LinearLayout>(R.id.showsList).removeAllViews()
                holder.itemView.findViewById<LinearLayout>(R.id.diningList).removeAllViews()
                holder.hideToggles(holder.itemView)
            }
        }
    }

    /**
     * Flips between VISIBLE and GONE; INVISIBLE counts as not visible, so it becomes VISIBLE.
     */
    private fun toggleVisibility(view: View) {
        view.visibility = if (view.visibility == View.VISIBLE) View.GONE else View.VISIBLE
    }

    /**
     * Inflates one details_list_item per entry, attached directly to parent, and sets its bound
     * item; an empty list adds nothing.
     */
    private fun addItemViews(parent: ViewGroup, items: List<LandListItem>, context: Context) {
        items.forEach { item ->
            DataBindingUtil.inflate<LandDetailBinding>(
                LayoutInflater.from(context),
                R.layout.details_list_item, parent, true
            ).item = item
        }
    }

    /**
     * Hides both the attractions list and its header text so the section disappears entirely.
     */
    private fun hideAttractions(view: View) {
        view.findViewById<LinearLayout>(R.id.attractionsList).visibility = View.GONE
        view.findViewById<View>(R.id.land_attractions_tv).visibility = View.GONE
    }

    private fun hideShows(view: View) {
        view.findViewById<LinearLayout>(R.id.showsList).visibility = View.GONE
        view.findViewById<View>(R.id.land_shows_tv).visibility = View.GONE
    }

    private fun hideDining(view: View) {
        view.findViewById<LinearLayout>(R.id.diningList).visibility = View.GONE
        view.findViewById<View>(R.id.land_dining_tv).visibility = View.GONE
    }

    /**
     * Hides both expand labels, leaving the row with no visible expand control.
     */
    private fun hideToggles(view: View) {
        view.findViewById<TextView>(R.id.showList).visibility = View.GONE
        view.findViewById<TextView>(R.id.hideList).visibility = View.GONE
    }

    /**
     * Holders are recycled, so every bind resets visibility and children; otherwise state or rows
     * from the previously bound item would stay on screen.
     */
    fun bind(landItem: FenroViaItem, configManager: ConfigManager) {
        // A section is enabled only when the item marks it active and the config switch is also
        // on; either being false disables it.
        val attractionsEnabled = landItem.attractionsActive && configManager.isAttractionsEnabled()
        val showsEnabled = landItem.showsActive && configManager.isShowsEnabled()
        val diningEnabled = landItem.diningActive && configManager.isDiningEnabled()

        val subtypeVisible = attractionsEnabled || showsEnabled || diningEnabled

        itemView.apply {
            // Default collapsed state: headers shown, lists GONE, "show" label visible, "hide"
            // label GONE.
            findViewById<View>(R.id.land_attractions_tv).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.attractionsList).visibility = View.GONE
            findViewById<View>(R.id.land_dining_tv).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.diningList).visibility = View.GONE
            findViewById<View>(R.id.land_shows_tv).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.showsList).visibility = View.GONE
            findViewById<TextView>(R.id.showList).visibility = View.VISIBLE
            findViewById<TextView>(R.id.hideList).visibility = View.GONE

            // Drops detail rows inflated for whatever item this holder showed before.
            findViewById<LinearLayout>(R.id.attractionsList).removeAllViews()
            findViewById<LinearLayout>(R.id.showsList).removeAllViews()
            findViewById<LinearLayout>(R.id.diningList).removeAllViews()

            if (!attractionsEnabled) hideAttractions(this)
            if (!showsEnabled) hideShows(this)
            if (!diningEnabled) hideDining(this)
            // With no enabled section, neither label is shown, so the row has nothing to expand.
            if (!subtypeVisible) hideToggles(this)

            // The listener captures this bind's flags and item, and each bind replaces it. A click
            // on a fully disabled row only re-clears and re-hides.
            setOnClickListener { view -> onItemClick(attractionsEnabled, this@LandViewHolder, showsEnabled, diningEnabled, subtypeVisible, landItem, view) }
        }
    }
}
