package app.achievement.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.achievement.viewtype.AchievementCaseResortViewModel
import ui.achievementcase.AchievementCaseResortFragment

/**
 * One trophy case page a resort, titled with the resort's name. Each page is opened at the section
 * and achievement location the case was opened with.
 */
class AchievementCaseResortPageAdapter(
    fragmentManager: FragmentManager,
    private val sectionId: String?,
    private val achievementLocationId: String?
) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private var resorts: List<AchievementCaseResortViewModel> = emptyList()

    private var current: Fragment? = null

    fun setResorts(resorts: List<AchievementCaseResortViewModel>) {
        this.resorts = resorts
        notifyDataSetChanged()
    }

    /** The page of the resort with this location id; the first page when there is none. */
    fun positionOf(tabId: String): Int = resorts.indexOfFirst { it.data.locationId == tabId }.coerceAtLeast(0)

    /** The page shown, once the pager has set one. */
    fun currentFragment(): Fragment? = current

    override fun getCount(): Int = resorts.size

    override fun getItem(position: Int): Fragment = AchievementCaseResortFragment().apply {
        arguments = Bundle().apply {
            putString("sectionId", sectionId)
            putString("achievementLocationId", achievementLocationId)
        }
        resortItem = resorts[position]
        setPendingResortItem(resorts[position])
    }

    // New resorts replace every page.
    override fun getItemPosition(item: Any): Int = POSITION_NONE

    override fun getPageTitle(position: Int): CharSequence = resorts[position].data.locationName

    override fun setPrimaryItem(container: android.view.ViewGroup, position: Int, item: Any) {
        super.setPrimaryItem(container, position, item)
        current = item as Fragment
    }
}
