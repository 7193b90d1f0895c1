/*
 * Shows a card's showcase items as a horizontal list of stateless cards inside one row of an outer
 * list. bind turns each item into a ShowcaseBaseCardItem that carries the card's module id, name
 * and update time, then scrolls to the view item's selected position. Whenever scrolling stops,
 * the scroll listener writes the first fully visible position back into the bound view item, so a
 * recycled holder returns to the same card.
 */
package com.evtetec.wdpro.support.dashboard

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evtetec.wdpro.support.R

/**
 * A horizontal row of showcase cards, one per [ShowcaseItem]. The inner list shares the outer
 * list's view pool, and the first fully shown card is kept as the view item's selection.
 */
class TemplateViewHolderShowcaseLargeN(pool: RecyclerView.RecycledViewPool, itemView: View, actionHandler: ActionHandler)
    : ViewHolder<ShowcaseLargeNCardViewItem>(itemView) {
    private val list: RecyclerView = itemView.findViewById(R.id.tmpshowcase_n_list)
    private val layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
    private val adapter = CardAdapter(actionHandler)
    /**
     * Null until the first bind; the scroll listener always updates whichever view item is bound
     * at that moment.
     */
    private var item: ShowcaseLargeNCardViewItem? = null

    init {
        list.layoutManager = layoutManager
        list.setRecycledViewPool(pool)
        list.adapter = adapter
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                val position = layoutManager.findFirstCompletelyVisibleItemPosition()
                // NO_POSITION comes back when no card is fully visible, and then the previous
                // selection stays.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && position != RecyclerView.NO_POSITION) {
                    item?.selected = position
                }
            }
        })
    }

    override fun bind(cardViewItem: ShowcaseLargeNCardViewItem) {
        item = cardViewItem
        val card = cardViewItem.cardItem
        adapter.submitList(card.items.map {
            StatelessCardViewItem(ShowcaseBaseCardItem(card.moduleId, card.moduleName, card.updatedAt,
                    it.primaryCta, it.secondaryCta, it.moduleCta, it.imageDefinition, it.title, it.subtitle))
        })
        list.scrollToPosition(cardViewItem.selected)
    }
}
