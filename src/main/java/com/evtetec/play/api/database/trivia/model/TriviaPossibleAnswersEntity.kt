/*
 * One answer option: its index and correctness, plus an optional item placement and asset keys.
 * Every field except index is nullable.
 */
package com.evtetec.play.api.database.trivia.model

data class TriviaPossibleAnswersEntity(
    val index: Int = 0,
    val isCorrect: Boolean? = null,
    val itemName: String? = null,
    val positionX: Float? = null,
    val positionY: Float? = null,
    val sceneAssetKey: String? = null,
    val trayAssetKey: String? = null,
    val name: String? = null
)
