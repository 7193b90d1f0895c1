/*
 * Display-ready trivia category that combines name, image, levels, optional palette and assets
 * with tag and round settings; only name, image and subtitle can be reassigned.
 */
package com.evtetec.play.api.database.trivia.model

data class TriviaCategory(
    val identifier: String,
    var name: String,
    var image: String,
    val levels: List<TriviaLevel>? = null,
    val colorPalette: HashMap<String, String>? = null,
    val resetTaggedQuestions: Boolean,
    var subtitle: String? = null,
    val tags: List<String>,
    val index: Int,
    val tagRequestType: String,
    val contentId: String,
    val totalQuestions: Int,
    val questionsPerRound: Int,
    val assets: HashMap<String, String>? = null
)
