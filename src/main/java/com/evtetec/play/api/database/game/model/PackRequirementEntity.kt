/*
 * Holds a pack's raw requirement map and enabled flag, and converts the raw entries into typed
 * RequirementEntity values.
 */
package com.evtetec.play.api.database.game.model

import com.evtetec.play.data.mapping.DatabaseValue
import com.evtetec.play.data.mapping.Converter

data class PackRequirementEntity(
    @DatabaseValue val requirements: HashMap<String, Any>? = null,
    @DatabaseValue val requirementsEnabled: Boolean? = null,
) {
    /**
     * Rebuilt on every read; a non-map value, a null converter or a null conversion skips that
     * entry, and null requirements give an empty map.
     */
    val parsedRequirements: HashMap<String, RequirementEntity> get() {
        val newRequirements = hashMapOf<String, RequirementEntity>()
        val mapper = Converter.forClass(RequirementEntity::class.java)
        requirements?.forEach { (key, value) ->
            val valueAsMap = value as? HashMap<*, *> ?: return@forEach
            val entity = mapper?.convert(valueAsMap) ?: return@forEach
            newRequirements[key] = entity
        }
        return newRequirements
    }
}
