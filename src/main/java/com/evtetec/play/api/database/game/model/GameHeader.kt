/*
 * Builds a validated header model from the raw header entity. parse returns null for a missing
 * entity or for a blank image or background color, and reports the latter case. Animations and the
 * animation background pass through even when null, after animations go through
 * GameHeaderAnimation.map.
 */
package com.evtetec.play.api.database.game.model

import app.result.ErrorReporter

data class GameHeader(
    val animations: List<GameHeaderAnimation>?,
    val animationBackground: String?,
    val image: String,
    val backgroundColor: String
) {
    companion object {
        @JvmStatic
        fun parse(gameHeader: GameHeaderEntity?): GameHeader? {
            gameHeader ?: return null
            val animations = GameHeaderAnimation.map(gameHeader.playAnimations)
            val animationBackground = gameHeader.animationBackground
            val image = gameHeader.image
            val backgroundColor = gameHeader.backgroundColor

            // Image and background color are required because the model declares them non-null.
            // The two animation values stay optional.
            if (image.isNullOrBlank() || backgroundColor.isNullOrBlank()) {
                // Inside the companion object, javaClass is the companion's own class, so the tag
                // reported is its simple name.
                ErrorReporter.instance.reportError(
                    javaClass.simpleName,
                    "Error loading header's data",
                    null
                )
                return null
            }
            return GameHeader(
                animations, animationBackground, image, backgroundColor
            )
        }
    }
}
