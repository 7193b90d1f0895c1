/*
 * Wraps a CardItem in the view-side object the adapter lists, choosing the wrapper first by the
 * item's class and then by its module. newInstance builds a fresh wrapper. copyInstance builds one
 * for an updated item and carries earlier state over only for today's-info and large-N showcase
 * cards.
 */
package com.evtetec.wdpro.support.dashboard

import com.evtetec.wdpro.support.dashboard.CardItem.Module.OFFER_LOB_1
import com.evtetec.wdpro.support.dashboard.CardItem.Module.OFFER_LOB_2
import com.evtetec.wdpro.support.dashboard.CardItem.Module.RESORT_RESERVATION

/*
TODO consider Map<Module, CardViewItem<CardItem>> mapping
 */
abstract class CardViewItem<T : CardItem> {
    companion object {
        fun <T : CardViewItem<*>> newInstance(item: CardItem): T =
                when {
                    // Class checks run first, so a TodaysInfoCardItem gets this wrapper whatever
                    // its module is.
                    item is TodaysInfoCardItem -> TodaysInfoCardViewItem(item, -1)
                    item is ShowcaseLargeNCardItem -> ShowcaseLargeNCardViewItem(item, 0)
                    item.moduleId == OFFER_LOB_1 -> ImpressionTrackCardViewItem(item, false)
                    item.moduleId == OFFER_LOB_2 -> ImpressionTrackCardViewItem(item, false)
                    item.moduleId == RESORT_RESERVATION -> ImpressionTrackCardViewItem(item, false)
                    else -> StatelessCardViewItem(item)
                } as T

        fun <T : CardItem> copyInstance(item: T, previous: CardViewItem<*>): CardViewItem<*> =
                when {
                    // previous must be the same wrapper type, or the cast throws;
                    // impression-tracked cards restart with false.
                    item is TodaysInfoCardItem -> (previous as TodaysInfoCardViewItem).copy(item)
                    item is ShowcaseLargeNCardItem -> (previous as ShowcaseLargeNCardViewItem).copy(item)
                    item.moduleId == OFFER_LOB_1 -> ImpressionTrackCardViewItem(item, false)
                    item.moduleId == OFFER_LOB_2 -> ImpressionTrackCardViewItem(item, false)
                    item.moduleId == RESORT_RESERVATION -> ImpressionTrackCardViewItem(item, false)
                    else -> StatelessCardViewItem(item)
                }

    }

    abstract val cardItem : T
}
