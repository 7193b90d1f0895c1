/*
 * Binds a card that shows one of several items, each with a primary and an optional secondary
 * title and hours, plus actions. bind stores the card and shows the secondary rows only when some
 * item has a secondaryTitle. With more than one item, it rebuilds one tab per item and selects the
 * card's saved index; the tab listener then fills the views through fillInParkData. With a single
 * item the tabs are hidden and index 0 is filled directly. The listener's tabClicked flag marks a
 * selection that follows an unselect, and only such a selection saves the new index and fires the
 * item's actionIcon action.
 */
package com.evtetec.wdpro.support.dashboard

import com.google.android.material.tabs.TabLayout
import android.view.View
import android.widget.TextView
import com.evtetec.wdpro.support.R
import com.evtetec.wdpro.support.accessibility.ContentDescriptionBuilder
import com.evtetec.wdpro.support.views.DebouncedOnClickListener

class TemplateViewHolderTodaysInfo(itemView: View, val actionHandler: ActionHandler) : ViewHolder<TodaysInfoCardViewItem>(itemView) {
    private val tabIconMgr = TabIconMgr()
    /**
     * The card last bound; the tab listener reads it and writes its selected index.
     */
    private var item: TodaysInfoCardViewItem? = null

    private fun fill(txvw: TextView, value: Text?) {
        // Null text clears the view, so a recycled holder shows no old value.
        txvw.text = value?.text ?: ""
    }

    private fun fillInParkData(selected: Int, hasSecondary: Boolean, tabClicked: Boolean = false) {
        if (item?.cardItem?.items == null) return

        val model = item?.cardItem?.items?.get(selected)

        fill(itemView.findViewById(R.id.tmptinfo_txvw_primary_title) as TextView, model?.primaryTitle)
        fill(itemView.findViewById(R.id.tmptinfo_txvw_primary_hours) as TextView, model?.primaryHours)
        // Secondary rows are filled only when bind has made them visible.
        if (hasSecondary) {
            fill(itemView.findViewById(R.id.tmptinfo_txvw_secondary_title) as TextView, model?.secondaryTitle)
            fill(itemView.findViewById(R.id.tmptinfo_txvw_secondary_hours) as TextView, model?.secondaryHours)
        }
        (itemView.findViewById(R.id.tmptinfo_actions) as ActionsView)
                .setActions(model?.primaryCta, model?.secondaryCta, actionHandler)
        // The card click fires the selected item's moduleCta; without one the card's listener is
        // cleared, so an earlier card's or tab's action doesn't stay.
        item?.cardItem?.items?.get(selected)?.moduleCta?.let { moduleCta ->
            itemView.setOnClickListener(object : DebouncedOnClickListener(1000L) {
                override fun onDebouncedClick(v: View) {
                    actionHandler.handleAction(moduleCta.action, moduleCta.analytics)
                }
            })
        } ?: itemView.setOnClickListener(null)
        // The actionIcon action runs only on a switch between tabs, not on the first select after
        // bind.
        item?.cardItem?.items?.get(selected)?.actionIcon?.let {
            if (tabClicked) {
                actionHandler.handleAction(it.action, it.analytics)
            }
        }

        // Builds the header's spoken text from the non-null parts joined with ", ", each part
        // preferring accessibilityText: header "Today", title "Main", hours "9-5" and no secondary
        // give "Today, Main, 9-5".
        val textViewContentDescription = listOfNotNull(item?.cardItem?.headerTitle?.accessibilityText ?: item?.cardItem?.headerTitle?.text,
                model?.primaryTitle?.accessibilityText ?: model?.primaryTitle?.text,
                model?.primaryHours?.accessibilityText ?: model?.primaryHours?.text,
                model?.secondaryTitle?.accessibilityText ?: model?.secondaryTitle?.text,
                model?.secondaryHours?.accessibilityText ?: model?.secondaryHours?.text).joinToString()
        (itemView.findViewById(R.id.tmptinfo_txvw_header_title) as TextView?)?.contentDescription =
                textViewContentDescription
    }

    private fun hasSecondary(items: List<TodaysInfoItem>): Boolean {
        // True as soon as any item has a secondaryTitle; an empty list gives false.
        for (item in items) {
            if (item.secondaryTitle != null) return true
        }
        return false
    }

    override fun bind(cardViewItem: TodaysInfoCardViewItem) {
        this.item = cardViewItem
        val cardItem = cardViewItem.cardItem
        if (hasSecondary(cardItem.items)) {
            itemView.findViewById<TextView>(R.id.tmptinfo_txvw_secondary_title).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.tmptinfo_txvw_secondary_hours).visibility = View.VISIBLE
        } else {
            itemView.findViewById<TextView>(R.id.tmptinfo_txvw_secondary_title).visibility = View.GONE
            itemView.findViewById<TextView>(R.id.tmptinfo_txvw_secondary_hours).visibility = View.GONE
        }
        fill(itemView.findViewById(R.id.tmptinfo_txvw_header_title) as TextView, cardItem.headerTitle)
        (itemView.findViewById(R.id.tabs) as TabLayout).removeAllTabs()
        // Tabs were cleared just above so a rebound holder drops the previous card's tabs; i
        // counts tabs so getTabAt(i) reaches the one just added.
        var i = 0
        if (cardItem.items.size > 1) {
            (itemView.findViewById(R.id.tabs) as TabLayout).visibility = View.VISIBLE

            // Tabs are added unselected, so no listener call fires until the select after this
            // loop; an out-of-range saved index selects nothing and leaves the views unfilled.
            cardItem.items.forEach {
                (itemView.findViewById(R.id.tabs) as TabLayout).addTab(
                        (itemView.findViewById(R.id.tabs) as TabLayout)
                                .newTab()
                                .setIcon(tabIconMgr.getUnselectedIcon(itemView.context, it)), false)
                val accessibilityText = ContentDescriptionBuilder(itemView.context).apply {
                    appendWithSeparator(itemView.context.getString(R.string.accessibility_dashboard_park_tabs, it.primaryTitle?.text.toString()))
                    // The position is passed 1-based, for example 2 and 3 for the second of three
                    // tabs.
                    appendPosition(i + 1, cardItem.items.size)
                    append(itemView.context.resources.getString(R.string.accessibility_button_suffix))
                }.toString()
                (itemView.findViewById(R.id.tabs) as TabLayout).getTabAt(i)?.run {
                    setCustomView(R.layout.view_todays_info_icon)
                    contentDescription = accessibilityText
                }
                i++
            }
            (itemView.findViewById(R.id.tabs) as TabLayout).getTabAt(cardViewItem.selected)?.select()
        } else {
            (itemView.findViewById(R.id.tabs) as TabLayout).visibility = View.GONE
            // One item needs no tabs, so index 0 is filled here without the listener.
            fillInParkData(0, hasSecondary(cardItem.items))
        }
    }

    private var tabListener: TabLayout.OnTabSelectedListener = object : TabLayout.OnTabSelectedListener {
        // Set by onTabUnselected, so it is true only for a selection that directly follows an
        // unselect.
        var tabClicked: Boolean = false

        override fun onTabReselected(tab: TabLayout.Tab?) {

        }

        override fun onTabSelected(tab: TabLayout.Tab?) {
            item?.run {
                if (tabClicked) {
                    // Only a switch saves the new index into the card, so binding the same card
                    // again reselects that tab.
                    selected = itemView.findViewById<TabLayout>(R.id.tabs).selectedTabPosition
                }

                fillInParkData(itemView.findViewById<TabLayout>(R.id.tabs).selectedTabPosition,
                        hasSecondary(cardItem.items), tabClicked)
                // Reset so that the next select after a bind is not taken as a switch.
                tabClicked = false
                val model = cardItem.items[selected]
                tab?.run {
                    icon = tabIconMgr.getSelectedIcon(itemView.context, model)
                }
                tabIconMgr.setSelectedTabColor(itemView.context, itemView.findViewById<TabLayout>(R.id.tabs) as TabLayout, model)
            }

        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
            tab?.run {
                item?.let {
                    // A tab's position is also its item's index, because tabs were added in item
                    // order.
                    val model = it.cardItem.items[position]
                    icon = tabIconMgr.getUnselectedIcon(itemView.context, model)
                }
            }
            tabClicked = true
        }
    }

    /**
     * This block sits after tabListener because initializers run top to bottom; the listener is
     * added once per holder, not once per bind.
     */
    init {
        (itemView.findViewById(R.id.tabs) as TabLayout).addOnTabSelectedListener(tabListener)
    }

}
