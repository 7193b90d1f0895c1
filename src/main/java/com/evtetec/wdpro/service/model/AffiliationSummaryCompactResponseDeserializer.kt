/*
 * Builds an AffiliationSummaryCompactResponse from Gson JSON by hand. It reads two optional
 * arrays, turns each string into an affiliation type or subtype through enumValue, and collects
 * the results into two sets. A null document or a missing array gives an empty set instead of an
 * error. The companion constants name the JSON keys it reads.
 */
package com.evtetec.wdpro.service.model

import com.evtetec.wdpro.service.model.Affiliations.Affiliation.AffiliationSubtype
import com.evtetec.wdpro.service.model.Affiliations.Affiliation.AffiliationType
import com.evtetec.wdpro.service.model.Affiliations.Affiliation.AffiliationWithSubtypes
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

class AffiliationSummaryCompactResponseDeserializer : JsonDeserializer<AffiliationSummaryCompactResponse> {

    override fun deserialize(json: JsonElement?, type: Type?, context: JsonDeserializationContext?): AffiliationSummaryCompactResponse {
        val affiliationTypeCompact = HashSet<AffiliationType>()
        val compactAffiliationsSubtypes = HashSet<AffiliationWithSubtypes>()

        // With null input both sets stay empty, so the result is an empty response and never null.
        if(json != null) {
            val jsonObject = json.asJsonObject

            // getAsJsonArray returns null when the key is absent, so a missing array is skipped;
            // each element is read as a string.
            jsonObject.getAsJsonArray(AFFILIATION_TYPE_COMPACT_FIELD)?.apply {
                forEach { affiliationTypeCompactElement ->
                    affiliationTypeCompact.add(AffiliationType.enumValue(affiliationTypeCompactElement.asString))
                }
            }

            jsonObject.getAsJsonArray(COMPACT_AFFILIATIONS_SUBTYPES_FIELD)?.apply {
                // Each element is an object holding a type string and a subtypes array of strings;
                // it becomes one entry whose subtype list keeps the JSON order.
                forEach { compactAffiliationsSubtypesIterator ->
                    compactAffiliationsSubtypesIterator?.apply {
                        val compactAffiliationsSubtypesObject = compactAffiliationsSubtypesIterator.asJsonObject
                        val compactAffiliationsSubtypesElement = AffiliationWithSubtypes()

                        compactAffiliationsSubtypesElement.type =
                            AffiliationType.enumValue(compactAffiliationsSubtypesObject.get(TYPE_FIELD).asString)

                        // A new list is assigned before the loop below appends to it, so each
                        // entry owns its own list.
                        compactAffiliationsSubtypesElement.subtypes = ArrayList()

                        compactAffiliationsSubtypesObject.getAsJsonArray(SUBTYPES_FIELD)
                            .forEach { subtypesIterator ->
                                compactAffiliationsSubtypesElement.subtypes.add(
                                    AffiliationSubtype.enumValue(
                                        subtypesIterator.asString
                                    )
                                )
                            }

                        // Entries go into a HashSet, so duplicates merge only as far as
                        // AffiliationWithSubtypes defines equality.
                        compactAffiliationsSubtypes.add(
                            compactAffiliationsSubtypesElement
                        )
                    }
                }
            }
        }
        // Iteration order of both sets follows hashing, not the order of the JSON arrays.
        return AffiliationSummaryCompactResponse(affiliationTypeCompact, compactAffiliationsSubtypes)
    }

    companion object {

        /**
         * Gson member lookups are case-sensitive, so these must match the JSON keys exactly.
         */
        const val AFFILIATION_TYPE_COMPACT_FIELD = "affiliationTypeCompact"
        const val COMPACT_AFFILIATIONS_SUBTYPES_FIELD = "compactAffiliationsSubtypes"
        const val TYPE_FIELD = "type"
        const val SUBTYPES_FIELD = "subtypes"
    }
}
