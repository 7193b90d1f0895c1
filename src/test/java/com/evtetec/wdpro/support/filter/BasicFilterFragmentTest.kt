package com.evtetec.wdpro.support.filter

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.evtetec.wdpro.support.R
import com.evtetec.wdpro.support.SupportTestApplication
import com.evtetec.wdpro.support.widget.CheckableButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The screen that opens the filter: it hears what the user applies. */
class FilterHostActivity : FragmentActivity(), FilterFragment.FilterActionsListener {
    val applied = mutableListOf<Any>()
    val live = mutableListOf<Any>()
    var cleared = 0
    override fun onApplyFilter(filter: Any) { applied.add(filter) }
    override fun onClearFilter() { cleared++ }
    override fun onShouldDismissFilter() {}
    override fun onApplyLiveFilter(filter: Any) { live.add(filter) }
}

data class Item(private val value: String) : FilterItem {
    override fun getValue() = value
    override fun getId() = value
    override fun isDefault() = false
}

@RunWith(RobolectricTestRunner::class)
@Config(application = SupportTestApplication::class)
class BasicFilterFragmentTest {

    private val lands = BasicFilterGroup("Lands", BasicFilterCategory(true), listOf(Item("Adventure"), Item("Fantasy")))
    private val ages = BasicFilterGroup("Ages", BasicFilterCategory(false), listOf(Item("Kids"), Item("Teens")))

    private fun open(): Pair<FilterHostActivity, BasicFilterFragment> {
        val activity = Robolectric.buildActivity(FilterHostActivity::class.java).setup().get()
        val fragment = BasicFilterFragment.newInstance(arrayListOf<FilterGroup>(lands, ages))
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return activity to fragment
    }

    private fun button(fragment: BasicFilterFragment, text: String): CheckableButton {
        val group = fragment.filterCategoryViews.first { view -> view.filterGroup.filterItems.any { it.value == text } }
        return (0 until group.expandableFlowLayout.childCount).map { group.expandableFlowLayout.getChildAt(it) }
            .filterIsInstance<CheckableButton>().first { it.text == text }
    }

    @Test
    fun applyingHandsTheChosenItemsToTheScreen() {
        val (activity, fragment) = open()

        button(fragment, "Fantasy").performClick()
        fragment.requireView().findViewById<TextView>(R.id.filter_apply)!!.performClick()

        val filter = activity.applied.single() as BasicFilter
        assertEquals(listOf(Item("Fantasy")), filter.getSelectedFilterByGroup(lands).toList())
        assertTrue(filter.getSelectedFilterByGroup(ages).isEmpty())
        assertEquals(1, activity.live.size)
    }

    @Test
    fun clearingEmptiesTheSelectionAndTellsTheScreen() {
        val (activity, fragment) = open()
        button(fragment, "Kids").performClick()

        fragment.requireView().findViewById<TextView>(R.id.filter_clear)!!.performClick()

        assertEquals(1, activity.cleared)
        assertTrue(fragment.isSelectedFilterEmpty)
        assertFalse(button(fragment, "Kids").isChecked)
        // Unchecking while clearing sends no live filter.
        assertEquals(1, activity.live.size)
    }
}
