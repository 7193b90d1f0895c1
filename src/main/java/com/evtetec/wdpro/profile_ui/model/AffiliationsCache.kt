package com.evtetec.wdpro.profile_ui.model

import com.evtetec.wdpro.service.model.Affiliations
import java.util.EnumSet

/**
 * Cache of the affiliation types of a user, by swid.
 */
interface AffiliationsCache {

    fun getFromCache(swid: String): EnumSet<Affiliations.Affiliation.AffiliationType>?

    fun updateCache(swid: String, affiliations: EnumSet<Affiliations.Affiliation.AffiliationType>)

    fun cleanCache(swid: String)
}
