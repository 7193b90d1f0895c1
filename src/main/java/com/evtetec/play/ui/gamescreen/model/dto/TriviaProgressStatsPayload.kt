/*
 * Records one answered question: date as text, points, correctness, and round and question
 * numbers.
 */
package com.evtetec.play.ui.gamescreen.model.dto

data class TriviaProgressStatsPayload(
    val questionId: String,
    val dateAnswered: String,
    val points: Int,
    val isCorrect: Boolean,
    val numberRound: Int,
    val numberQuestion: Int
)
