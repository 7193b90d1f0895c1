/*
 * Wraps a card item of any CardItem subtype as a CardViewItem.
 */
package com.evtetec.wdpro.support.dashboard

data class StatelessCardViewItem<T : CardItem>(
        override val cardItem: T) : CardViewItem<T>()
