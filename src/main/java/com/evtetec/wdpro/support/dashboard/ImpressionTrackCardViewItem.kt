/*
 * Wraps a card item with a mutable viewed flag that starts false.
 */
package com.evtetec.wdpro.support.dashboard

data class ImpressionTrackCardViewItem<T : CardItem>(
    override val cardItem: T,
    var viewed: Boolean = false
) : CardViewItem<T>()
