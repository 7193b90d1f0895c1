/*
 * Nullable visibility, identifier and looping settings for one header animation entry.
 */
package com.evtetec.play.api.database.game.model

data class GameHeaderAnimationDTO(
    val animationVisible: Boolean? = null,
    val identifier: String? = null,
    val isLooping: Boolean? = null
)
