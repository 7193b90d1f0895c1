/*
 * Per-category settings whose defaults fill any absent field, so a missing enabled reads false.
 */
package com.evtetec.play.api.database.trivia.model

data class TriviaCategoriesItemEntity(
    val enabled: Boolean = false, val index: Int = 0, val tagRequestType: String = ""
)
