/*
 * Recycler view row that holds up to two link entries, annual pass and main entrance pass, built
 * through Builder. The secondary constructor adds an entry only for each show flag that is set.
 * The show properties report whether an entry of each kind exists. onAffilationResult passes one
 * affiliations result to every entry so that each refreshes its own linked flag.
 */
package com.evtetec.wdpro.profile_ui.model.adapter_items

import com.evtetec.wdpro.commons.adapter.RecyclerViewType
import com.evtetec.wdpro.profile_ui.utils.RecyclerViewConstants
import com.evtetec.wdpro.service.model.Affiliations

class LinkMembershipItem private constructor(builder: Builder) : RecyclerViewType {

    override fun getViewType(): Int = RecyclerViewConstants.VIEW_MEMBERSHIPS_AND_PASSES_LINK_AP_OR_MEP_TYPE

    /**
     * Example: showLinkAnnualPass true, linkedAnnualPass false and showLinkMainEntrancePass false
     * give one annual pass entry that is not linked.
     */
    constructor(showLinkAnnualPass: Boolean = false, showLinkMainEntrancePass: Boolean = false, linkedAnnualPass: Boolean,
                linkedMainEntrancePass: Boolean) : this(Builder()
            .apply {
                if (showLinkAnnualPass) {
                    withLinkAnnualPass(linkedAnnualPass)
                }
                if (showLinkMainEntrancePass) {
                    withLinkMainEntrancePass(linkedMainEntrancePass)
                }
            } as Builder)


    val items: List<LinkItem> = builder.items

    val showLinkAnnualPass: Boolean
        get() = items.filterIsInstance<LinkAnnualPassItem>().isNotEmpty()

    val showLinkMainEntrancePass: Boolean
        get() = items.filterIsInstance<LinkMainEntrancePassItem>().isNotEmpty()

    fun onAffilationResult(affiliations: Affiliations?) {
        // fold only visits each item here. Its Unit accumulator is discarded.
        items.fold(Unit) { _, item -> item.updateWith(affiliations) }
    }

    class Builder {

        val items: ArrayList<LinkItem> = ArrayList()

        @JvmOverloads
        fun withLinkAnnualPass(linked: Boolean = true): Builder {
            items.add(LinkAnnualPassItem(linked))
            return this
        }

        @JvmOverloads
        fun withLinkMainEntrancePass(linked: Boolean = true): Builder {
            items.add(LinkMainEntrancePassItem(linked))
            return this
        }

        fun build(): LinkMembershipItem {
            return LinkMembershipItem(this)
        }
    }

    companion object {
        fun build(builder: Builder): LinkMembershipItem {
            return builder.build()
        }
    }
}
