/*
 * Holds the raw category and level trees read from the database and turns them on demand into
 * typed DTOs, keyed by their original database keys. Both getters follow the same path: find a
 * Converter for the target class, walk the raw map, convert each nested map and collect the
 * results. Each call builds a new map, so nothing is cached.
 */
package com.evtetec.play.api.database.trivia.model

import com.evtetec.play.data.mapping.Converter

import com.google.firebase.database.PropertyName

import java.util.HashMap

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor for database
 * mapping.
 */
data class TriviaCategoriesAndLevelsDTO(@field:PropertyName("category") @get:PropertyName("category") val rawCategories: HashMap<String, HashMap<String, Any>>? = null,
                                        @field:PropertyName("level") @get:PropertyName("level") val rawLevels: HashMap<String, HashMap<String, Any>>? = null) {

    // Entries that are not maps or cannot be converted are skipped.
    fun getCategories(): HashMap<String, TriviaCategoryDTO> {
        val categories = HashMap<String, TriviaCategoryDTO>()

        // With no converter for the class, or a null raw map, the getter returns an empty map,
        // never null.
        Converter.forClass(TriviaCategoryDTO::class.java)?.let { converter ->
            rawCategories?.let {
                for (entry in rawCategories.entries) {
                    (entry.value as? HashMap<*, *>)?.let map@{ map ->
                        val category = converter.convert(map)
                        // Returning here leaves only this entry's lambda, so the loop goes on with
                        // the next entry.
                        if (category == null) {
                            return@map
                        }
                        categories[entry.key] = category
                    }
                }
            }
        }
        return categories
    }

    // Entries that are not maps or cannot be converted are skipped.
    fun getLevels(): HashMap<String, TriviaLevelDTO> {
        val levels = HashMap<String, TriviaLevelDTO>()

        Converter.forClass(TriviaLevelDTO::class.java)?.let { converter ->
            rawLevels?.let {
                for (entry in rawLevels.entries) {
                    (entry.value as? HashMap<*, *>)?.let map@{ map ->
                        val level = converter.convert(map)
                        if (level == null) {
                            return@map
                        }
                        levels[entry.key] = level
                    }
                }
            }
        }
        return levels
    }

}
