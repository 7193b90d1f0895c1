/*
 * Carries a list of modules as a card item whose module and template both default to ORDERING.
 */
package com.evtetec.wdpro.support.dashboard

import com.fasterxml.jackson.annotation.JsonIgnore

class OrderingItem(
    override val moduleId: CardItem.Module =
            CardItem.Module.ORDERING,
    override val updatedAt: Long =
            System.currentTimeMillis(),
    val order: List<CardItem.Module>
) : CardItem() {
    /**
     * Jackson ignores this property when reading and writing.
     */
    @get:JsonIgnore
    @set:JsonIgnore
    override var moduleName: Text? = null
    override var templateType: Template =
            Template.ORDERING
}
