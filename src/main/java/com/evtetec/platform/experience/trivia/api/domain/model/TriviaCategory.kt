/*
 * Holds a trivia category's data, including an optional list of levels, optional colour palette,
 * asset and config maps, tags, and question counts for the category and per round.
 */
package com.evtetec.platform.experience.trivia.api.domain.model

data class TriviaCategory(
    val identifier: String,
    var name: String,
    var image: String,
    val levels: List<TriviaLevel>?,
    val colorPalette: HashMap<String, String>?,
    val resetTaggedQuestions: Boolean,
    var subtitle: String?,
    val tags: List<String>,
    val index: Int,
    val tagRequestType: String,
    val contentId: String,
    val totalQuestions: Int,
    val questionsPerRound: Int,
    val assets: HashMap<String, String>?,
    val config: HashMap<String, Any>?
)
