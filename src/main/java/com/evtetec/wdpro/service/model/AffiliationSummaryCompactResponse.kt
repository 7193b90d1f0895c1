/*
 * Holds compact affiliation types, and types paired with subtypes, as sets filled by a custom Gson
 * deserializer.
 */
package com.evtetec.wdpro.service.model

import java.io.Serializable

data class AffiliationSummaryCompactResponse(
    val affiliationTypeCompact: Set<Affiliations.Affiliation.AffiliationType>,
    val compactAffiliationsSubtypes: Set<Affiliations.Affiliation.AffiliationWithSubtypes>
) : Serializable
