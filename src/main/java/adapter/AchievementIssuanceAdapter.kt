/*
 * Feeds a RecyclerView with achievement rows drawn through a data-binding layout. Each row's
 * binding gets this adapter as its item handler, and the adapter passes the award click on to the
 * ItemHandler given to it, which decides how issuing is confirmed.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.achievement.award.AchievementAwards
import app.achievement.viewtype.AchievementItem
import app.ui.binding2.BaseAchievementBinding
import com.evtetec.play.R
import com.evtetec.play.api.database.achievement.model.Achievement

/**
 * The guest's achievements, one row each; a tap asks the [ItemHandler] to confirm issuing it.
 */
class AchievementIssuanceAdapter(private val handler: ItemHandler) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    AchievementAwards.ItemHandler {

    interface ItemHandler {
        fun showIssuanceConfirmation(achievement: Achievement)
    }

    /**
     * Assigning a new list redraws every row. There is no diffing, so even an equal list rebinds
     * everything.
     */
    var items: List<AchievementItem> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onAwardClick(achievement: Achievement) = handler.showIssuanceConfirmation(achievement)

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<BaseAchievementBinding>(LayoutInflater.from(parent.context),
            R.layout.item_achievement_issuance, parent, false)
        binding.setItemHandler(this)
        return object : RecyclerView.ViewHolder(binding.root) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The binding is looked up from the row's view instead of being kept in the holder. A view
        // without a binding is skipped without error.
        DataBindingUtil.getBinding<BaseAchievementBinding>(holder.itemView)?.setAchievementItem(items[position])
    }
}
