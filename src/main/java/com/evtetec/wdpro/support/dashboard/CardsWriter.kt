/*
 * Takes new or changed cards, and removes cards by module.
 */
package com.evtetec.wdpro.support.dashboard

interface CardsWriter {
    fun upsert(item: CardItem)

    fun delete(id: CardItem.Module)
}
