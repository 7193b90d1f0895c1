package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.achievement.viewtype.AchievementItem
import com.evtetec.play.R
import com.evtetec.play.api.database.achievement.model.Achievement

/**
 * The guest's achievements, one row each with its title and park; a tap asks the [ItemHandler] to
 * confirm issuing it.
 */
class AchievementIssuanceAdapter(private val handler: ItemHandler) : RecyclerView.Adapter<AchievementIssuanceAdapter.ViewHolder>() {

    interface ItemHandler {
        fun showIssuanceConfirmation(achievement: Achievement)
    }

    var items: List<AchievementItem> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_issuance_achievement, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val achievement = items[position].achievement
        holder.title.text = achievement.title
        holder.park.text = achievement.parkName
        holder.itemView.setOnClickListener { handler.showIssuanceConfirmation(achievement) }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.issuanceTitle)
        val park: TextView = view.findViewById(R.id.issuancePark)
    }
}
