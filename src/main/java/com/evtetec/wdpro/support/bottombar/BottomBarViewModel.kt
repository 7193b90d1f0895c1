/*
 * Holds the bottom tab bar's state for the UI. The injected tab list is published through items.
 * The selected index and its item are published through selectedTabBarItem, and one-shot
 * navigation requests through navigateTo. Every selection change goes through
 * setSelectedTabPosition. saveState and restoreState carry the selected index across a Bundle.
 * Badge visibility is passed straight through from BadgeCounterViewModel.
 */
package com.evtetec.wdpro.support.bottombar

import androidx.lifecycle.LiveData
import android.os.Bundle

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.evtetec.wdpro.analytics.AnalyticsHelper
import com.evtetec.wdpro.commons.Mockable
import com.evtetec.wdpro.commons.livedata.SingleLiveEvent
import com.evtetec.wdpro.support.badging.BadgeCounterViewModel

import com.google.common.collect.ImmutableList
import com.google.common.collect.Maps

import javax.inject.Inject

@Mockable
class BottomBarViewModel @Inject constructor(private val itms: ImmutableList<BottomTabBarItem>,
                                             private val analyticsHelper: AnalyticsHelper,
                                             private val badgeCounterViewModel: BadgeCounterViewModel) : ViewModel() {
    private val items = MutableLiveData<List<BottomTabBarItem>>()
    private val selectedTabBarItem = MutableLiveData<Pair<Int, BottomTabBarItem>>()
    private val navigateTo = SingleLiveEvent<Pair<Int, BottomTabBarItem>>()
    /**
     * Blocks re-entry while setSelectedTabPosition runs. LiveData.setValue notifies observers on
     * the calling thread, so an observer that selects a tab from inside that callback returns
     * early instead of nesting.
     */
    private var updatingTabs: Boolean = false

    companion object {
        const val TAB_HOME = 0
        const val TAB_FINDER = 1
        const val TAB_ACTION_SHEET = 2
        const val TAB_SEARCH = 3
		const val TAB_MORE = 4
        const val STATE_POSITION = "position"
        const val LINK_CATEGORY = "link.category"
        const val BOTTOM_BAR_LINK_CATEGORY_VALUE = "GlobalNav"
    }

    init {
        items.value = itms
    }

    private val badgeInBottomBar: LiveData<Boolean> = badgeCounterViewModel.badgeInBottomBar

    fun badgeInBottomBar(): LiveData<Boolean> = badgeInBottomBar

    fun items(): MutableLiveData<List<BottomTabBarItem>> = items

    internal fun navigateToSelectedItem(): SingleLiveEvent<Pair<Int, BottomTabBarItem>> = navigateTo

    fun tabBarItemSelected(): MutableLiveData<Pair<Int, BottomTabBarItem>> = selectedTabBarItem

    fun restoreState(state: Bundle) {
        // Bundle.getInt yields 0 when the key is absent. Passing false re-emits the selection
        // without navigation or analytics.
        setSelectedTabPosition(state.getInt(STATE_POSITION), false)
    }

    fun saveState(): Bundle {
        val state = Bundle()
        // With nothing selected this saves 0, so a later restore selects the first tab.
        val position = selectedTabBarItem.value?.first ?: 0
        state.putInt(STATE_POSITION, position)
        return state
    }

    @JvmOverloads
    fun setSelectedTabPosition(selectedPosition: Int, shouldNavigateToTabLandingPage: Boolean = true) {
        if (updatingTabs || items.value?.size!! <= 0) {
            return
        }

        updatingTabs = true;

        // The list is indexed through itms, the same list init placed in items.
        if (itms[selectedPosition].isSelectable) {
            val previousPosition = selectedTabBarItem.value?.first
            // Re-emit the current selection when the same position is selected again
            if (previousPosition == null || selectedPosition != previousPosition) {
                selectedTabBarItem.value = Pair(selectedPosition, itms[selectedPosition])
            } else {
                selectedTabBarItem.value = selectedTabBarItem.value
            }
        } else { // Tab is not selectable
            // The old selection is kept but re-emitted. Navigation below still targets the tapped
            // index. For example, with 0 selected, tapping a non-selectable tab 2 emits (0, item
            // 0) and then navigates to (2, item 2).
            selectedTabBarItem.value = selectedTabBarItem.value
        }

        if (shouldNavigateToTabLandingPage) {
            navigateTo.value = Pair(selectedPosition, itms[selectedPosition])

            // Each navigating selection is logged with link.category set to GlobalNav.
            analyticsHelper.trackAction(itms[selectedPosition].analyticsText,
                Maps.immutableEntry(LINK_CATEGORY, BOTTOM_BAR_LINK_CATEGORY_VALUE))
        }

        updatingTabs = false;
    }
}
