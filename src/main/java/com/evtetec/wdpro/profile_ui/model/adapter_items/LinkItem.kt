/*
 * Shared shape of a link entry: a fixed affiliation type, a linked flag and a refresh step.
 */
package com.evtetec.wdpro.profile_ui.model.adapter_items

import com.evtetec.wdpro.service.model.Affiliations
import com.evtetec.wdpro.service.model.Affiliations.Affiliation.AffiliationType

interface LinkItem {
    val type: AffiliationType

    var isLinked: Boolean

    fun updateWith(affiliations: Affiliations?)

    /**
     * False when affiliations or its list is null, so the type lookup runs only when a list is
     * present.
     */
    fun hasAffiliation(affiliations: Affiliations?, affiliationType: AffiliationType): Boolean =
            affiliations != null && affiliations.affiliationsList != null && affiliations.getAffiliationsByType(affiliationType).isNotEmpty()
}
