/*
 * Base for trophy case items holding achievements; each subclass fixes its view type and supplies
 * the list.
 */
package app.achievement.viewtype

import com.evtetec.play.api.database.achievement.model.Achievement
import app.adapter.ListItem
abstract class AchievementCaseViewType(private val viewType: Int) : ListItem {
    override fun itemViewType(): Int = viewType

    abstract val achievements: List<Achievement>

    /**
     * Counted once on first read and then cached; for example, 2 earned of 5 gives 2.
     */
    val earnedCount by lazy { achievements.count { it.earned } }
}
