/*
 * Turns the loosely typed packs map from the database into typed pack requirements, keyed the same
 * way.
 */
package com.evtetec.play.api.database.game.model

import com.evtetec.play.data.mapping.DbField
import com.evtetec.play.data.mapping.Converter

data class GameContentRequirementsEntity(
    @DbField val packs: HashMap<String, Any>? = null,
) {
    /*
         Parses HashMap<String, Any> to HashMap<String, PackRequirementEntity>
        */
    val parsedPacks: HashMap<String, PackRequirementEntity>
        get() {
            // The getter builds a fresh map on each access, so callers should keep the result
            // rather than read it repeatedly.
            val packsRequirements = HashMap<String, PackRequirementEntity>()
            val mapConverter = Converter.forClass(PackRequirementEntity::class.java)
            packs?.forEach {
                // Entries whose value is not a nested map are skipped without error.
                val rawData = it.value as? HashMap<*, *> ?: return@forEach
                // If no converter exists for the class or conversion yields null, the entry is
                // dropped. A null or empty packs map therefore gives an empty result.
                val converted = mapConverter?.convert(rawData)
                    ?: return@forEach
                packsRequirements[it.key] = converted
            }
            return packsRequirements
        }
}
