/*
 * On the first tab selection, sets each tab view's content description to its title with
 * selected-state text plus its position out of the tab count. It then removes itself, so this runs
 * once.
 */
package ui.achievementcase

import com.evtetec.wdpro.support.accessibility.ContentDescriptionBuilder
import app.ui.binding2.BaseTabsBinding
import com.google.android.material.tabs.TabLayout
import android.view.ViewGroup
import android.widget.LinearLayout

internal class TabDescriptionListener(
    val binding: BaseTabsBinding,
    val fragment: AchievementCaseFragment
) : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab?) {
        val count = binding.tabLayout.tabCount
        if (count > 0)
            for (i in 0 until count) {
                ((binding.tabLayout.getChildAt(0) as ViewGroup)
                    .getChildAt(i) as LinearLayout)
                    .apply {
                        contentDescription = ContentDescriptionBuilder(fragment.context)
                            .append(binding.tabLayout.getTabAt(i)?.text.toString(), R.string.acc_selected)
                            .append(fragment.context?.getString(R.string.num_of_item, i + 1, binding.tabLayout.tabCount), R.string.acc_holder)
                            .build()
                    }
            }
        // Once removed, later selections or tab-count changes do not update the descriptions.
        binding.tabLayout.removeOnTabSelectedListener(this)
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) = Unit

    override fun onTabReselected(tab: TabLayout.Tab?) = Unit
}
