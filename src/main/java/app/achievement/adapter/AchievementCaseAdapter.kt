/*
 * Shows one trophy case section's achievement icons. Creating and binding rows is left to an
 * AchievementImageItem delegate. update wraps each item in a copy whose action handler calls the
 * Listener with that item's achievement. It also keeps the section's colors and subscription
 * container, which callers can read back.
 */
package app.achievement.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import actions.AchievementActions2
import app.achievement.ui.AchievementImageItem
import app.achievement.viewtype.AchievementItem
import app.ui.UiConfig
import com.evtetec.play.api.database.achievement.model.Achievement
import com.evtetec.play.api.database.achievement.model.TrophyCaseColorPalette
import io.reactivex.disposables.CompositeDisposable

/**
 * The achievement icons of one trophy case section; a tap on an icon goes to the [Listener].
 */
class AchievementCaseAdapter(private val listener: Listener, uiConfig: UiConfig) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface Listener {
        fun onAchievementClick(achievement: Achievement)
    }

    private val delegate = AchievementImageItem(uiConfig)

    private var items: List<AchievementItem> = emptyList()

    var colors: TrophyCaseColorPalette? = null
        private set

    var actionContext: CompositeDisposable? = null
        private set

    /** Shows the section's achievements, each tap handled by the listener. */
    fun update(list: List<AchievementItem>, colors: TrophyCaseColorPalette?, actionContext: CompositeDisposable?) {
        // copy leaves the caller's items untouched. Each row gets its own handler, fixed to its
        // achievement.
        items = list.map { it.copy(actionHandler = ClickHandler(listener, it.achievement)) }
        this.colors = colors
        this.actionContext = actionContext
        // Every call redraws all rows, even when only the colors or the container changed.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = delegate.createViewHolder(parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = delegate.bindViewHolder(holder, items[position])

    /**
     * Captures the achievement at update time, so a later update gives the rows new handlers
     * instead of changing the old ones. A plain click and an icon click report the same
     * achievement.
     */
    private class ClickHandler(private val listener: Listener, private val achievement: Achievement) : AchievementActions2.ActionHandler {
        override fun handleClick() = listener.onAchievementClick(achievement)

        override fun onIconClick() = listener.onAchievementClick(achievement)
    }
}
