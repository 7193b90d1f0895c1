/*
 * Flattens one resort view model into a list of typed rows and hands each row to the delegate
 * registered for its view type. While bindResortItem builds the list, it records the first row
 * that matches sectionId or achievementLocationId. After the redraw it asks the Listener to scroll
 * to that row. Card taps from the section rows come back through onAchievementClick and go on to
 * the ClickListener.
 */
package app.achievement.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.achievement.ui.AchievementFooterItem
import app.achievement.ui.AchievementSectionItem
import app.achievement.ui.AchievementSummaryItem
import app.achievement.ui.MultiViewDelegate
import app.achievement.viewtype.AchievementCaseAttractionViewType
import app.achievement.viewtype.AchievementCaseGameViewType
import app.achievement.viewtype.AchievementCaseIssuanceViewType
import app.achievement.viewtype.AchievementCaseParkSectionViewType
import app.achievement.viewtype.AchievementCaseParkViewType
import app.achievement.viewtype.AchievementCaseResortViewModel
import app.achievement.viewtype.AchievementCaseSpecialViewType
import app.adapter.ItemDelegate
import app.adapter.ListItem
import app.ui.UiConfig
import com.evtetec.play.api.database.achievement.model.Achievement

/**
 * One resort's trophy case: its special achievements, then for each park its header, its rides,
 * one row a game and its trivia, and the issuance footer. The section or achievement location the
 * case was opened at is scrolled to.
 */
class AchievementResortAdapter(
    private val sectionId: String?,
    private val achievementLocationId: String?,
    private val clickListener: AchievementCardAdapter.ClickListener,
    footerListener: AchievementFooterItem.FooterListener,
    private val listener: Listener,
    uiConfig: UiConfig
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), AchievementCaseAdapter.Listener {

    interface Listener {
        fun scrollToPosition(position: Int)
    }

    /**
     * The keys must equal the itemViewType() values the row types return. A type with no entry
     * makes getValue throw in create or bind. The three section delegates differ only in their
     * last argument.
     */
    private val delegates: Map<Int, ItemDelegate> = mapOf(
        1307 to MultiViewDelegate(0),
        1308 to AchievementSectionItem(this, uiConfig, 0),
        1309 to AchievementSummaryItem(this, null, uiConfig, 0),
        1310 to AchievementSectionItem(this, uiConfig, 1),
        1314 to AchievementSectionItem(this, uiConfig, 2),
        1318 to AchievementFooterItem(footerListener)
    )

    val items = mutableListOf<ListItem>()

    fun bindResortItem(item: AchievementCaseResortViewModel) {
        val resort = item.data
        val context = item.disposable
        items.clear()
        // The special row needs a non-null subscription container. Without one it is left out,
        // even when the resort has special achievements.
        resort.specialAchievements?.takeIf { it.isNotEmpty() && context != null }?.let {
            items.add(AchievementCaseSpecialViewType(resort.locationName, resort.colors, it,
                resort.specialAchievementSectionHeader, resort.specialAchievementSectionTextColor,
                resort.specialAchievementShowDivider, resort.specialAchievementsSectionType, context))
        }
        // -1 means no match yet. The scrollPosition < 0 checks keep only the first match: a park
        // matching at row 3 wins over a game matching at row 5.
        var scrollPosition = -1
        resort.parkAchievements.forEach { park ->
            if (park.locationId == sectionId && scrollPosition < 0) {
                // The index is taken before the header is added, so a park match points at that
                // park's header row.
                scrollPosition = items.size
            }
            items.add(AchievementCaseParkViewType(park.index, park.parkNameKey ?: park.locationName, park.type,
                park.headerImage, park.textColor, context))
            // The rides row needs both a subscription container and at least one ride achievement.
            if (context != null && park.ridesAchievements.isNotEmpty()) {
                items.add(AchievementCaseParkSectionViewType(park.locationName, resort.colors, park.ridesAchievements, context))
            }
            park.gamesAchievements.forEach { game ->
                if (game.achievements.any { it.locationId == achievementLocationId } && scrollPosition < 0) {
                    scrollPosition = items.size
                }
                // Uses the game name, or the location name when the game has none.
                items.add(AchievementCaseGameViewType(game.gameName ?: game.locationName, game.gameNameKey, game.locationName,
                    null, resort.colors, game.achievements, true, context))
            }
            if (context != null && park.triviaAchievements.achievements.isNotEmpty()) {
                items.add(AchievementCaseAttractionViewType(park.attractionSectionTextKey, resort.colors,
                    park.triviaAchievements.achievements, context))
            }
        }
        // The issuance row is always added, even with a null container, so the list is never
        // empty.
        items.add(AchievementCaseIssuanceViewType(context))
        notifyDataSetChanged()
        // With no match, nothing scrolls and the list keeps its current position.
        if (scrollPosition >= 0) {
            listener.scrollToPosition(scrollPosition)
        }
    }

    override fun onAchievementClick(achievement: Achievement) = clickListener.onAchievementClick(achievement)

    override fun getItemCount(): Int = items.size

    /**
     * The row item itself supplies its type, and that type selects the delegate in create and
     * bind.
     */
    override fun getItemViewType(position: Int): Int = items[position].itemViewType()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        delegates.getValue(viewType).createViewHolder(parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        delegates.getValue(items[position].itemViewType()).bindViewHolder(holder, items[position])
}
