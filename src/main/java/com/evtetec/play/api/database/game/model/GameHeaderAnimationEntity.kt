/*
 * Raw animation fields as stored, all nullable until GameHeaderAnimation.map validates them.
 */
package com.evtetec.play.api.database.game.model

data class GameHeaderAnimationEntity(
    val animationVisible: Boolean? = null,
    val identifier: String? = null,
    val isLooping: Boolean? = null
)
