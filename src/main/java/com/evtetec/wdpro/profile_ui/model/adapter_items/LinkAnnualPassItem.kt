/*
 * Link entry for an annual pass. updateWith sets isLinked from whether the affiliations have a
 * PASSHOLDER entry, and clears it when they are null.
 */
package com.evtetec.wdpro.profile_ui.model.adapter_items

import com.evtetec.wdpro.service.model.Affiliations
import com.evtetec.wdpro.service.model.Affiliations.Affiliation.AffiliationType

class LinkAnnualPassItem(override var isLinked : Boolean) : LinkItem {

    override val type: AffiliationType = AffiliationType.PASSHOLDER

    override fun updateWith(affiliations: Affiliations?) {
        isLinked = hasAffiliation(affiliations, AffiliationType.PASSHOLDER)
    }

}
