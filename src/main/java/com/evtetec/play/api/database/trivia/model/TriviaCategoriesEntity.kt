/*
 * Keeps the raw categories map read from the database and, on first read, converts each entry into
 * a TriviaCategoriesItemEntity under the same key.
 */
package com.evtetec.play.api.database.trivia.model

import com.google.firebase.database.Exclude
import com.evtetec.play.data.mapping.Converter
import app.result.ErrorReporter

data class TriviaCategoriesEntity(
    val categories: HashMap<String, *>? = null
) {
    @get:Exclude
    val parseCategories: HashMap<String, TriviaCategoriesItemEntity> by lazy {
        val hashMap = HashMap<String, TriviaCategoriesItemEntity>()
        val parser = Converter.forClass(TriviaCategoriesItemEntity::class.java)
        // A null categories map yields an empty result.
        categories?.forEach {
            // A value that is not a map, that the converter rejects, or that has no converter
            // gives null and is reported rather than stored.
            val entity = (it.value as? HashMap<*, *>)?.let { value -> parser?.convert(value) }
            if (entity != null) {
                hashMap[it.key] = entity
            } else {
                ErrorReporter.reportError(
                    this::class.java.simpleName,
                    "Error when trying to parse category: ${it.value}",
                    null
                )
            }
        }
        hashMap
    }
}
