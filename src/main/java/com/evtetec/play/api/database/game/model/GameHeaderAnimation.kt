/*
 * Converts raw animation entities into animations whose fields are all present. Incomplete entries
 * are discarded.
 */
package com.evtetec.play.api.database.game.model

class GameHeaderAnimation(
    val animationVisible: Boolean,
    val identifier: String,
    val isLooping: Boolean
) {
    companion object {
        @JvmStatic
        fun map(gameHeaderAnimations: List<GameHeaderAnimationEntity>?): List<GameHeaderAnimation>? {
            // A null input gives null, and a result with no valid entries also becomes null
            // instead of an empty list. For example, three entities where one has a null isLooping
            // yield two animations, and if all three are incomplete the result is null.
            return gameHeaderAnimations
                ?.mapNotNull { animation ->
                    val animationVisible = animation.animationVisible
                    val identifier = animation.identifier
                    val isLooping = animation.isLooping
                    // Any missing flag or a blank identifier drops just that entry.
                    if (animationVisible == null || identifier.isNullOrBlank() || isLooping == null)
                        return@mapNotNull null
                    return@mapNotNull GameHeaderAnimation(
                        animationVisible = animationVisible,
                        identifier = identifier,
                        isLooping = isLooping
                    )
                }
                ?.takeIf { it.isNotEmpty() }
        }
    }
}
