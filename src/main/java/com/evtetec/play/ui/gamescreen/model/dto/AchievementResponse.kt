package com.evtetec.play.ui.gamescreen.model.dto

/**
 * One of the player's achievements as the game reads it.
 */
data class AchievementResponse(val identifier: String, val earned: Boolean)
