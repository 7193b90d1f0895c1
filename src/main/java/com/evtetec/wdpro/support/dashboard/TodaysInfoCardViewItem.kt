/*
 * Tracks which tab of a TodaysInfoCardItem is selected.
 */
package com.evtetec.wdpro.support.dashboard

data class TodaysInfoCardViewItem(override val cardItem: TodaysInfoCardItem, private var selectedInternal: Int = -1) : CardViewItem<TodaysInfoCardItem>() {
    /**
     * While selectedInternal is -1, the card's selectedTabIdx is returned; assigning -1 restores
     * that fallback.
     */
    var selected: Int
        get() = if (selectedInternal == -1) cardItem.selectedTabIdx else selectedInternal
        set(value) {
            selectedInternal = value
        }
}
