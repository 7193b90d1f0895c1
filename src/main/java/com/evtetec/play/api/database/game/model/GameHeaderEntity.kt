/*
 * Holds a header record whose animations child mixes nested animation maps with a plain
 * backgroundImage string. Two lazy properties split that child into typed animations and the
 * background image.
 */
package com.evtetec.play.api.database.game.model

import com.evtetec.play.data.mapping.DbField
import com.evtetec.play.data.mapping.Converter

data class GameHeaderEntity(
    val animations: HashMap<String, Any>? = null,
    @DbField val image: String? = null,
    @DbField val backgroundColor: String? = null
) {
    /**
     * Computed once on first access. Order follows HashMap iteration, which is unspecified.
     */
    val playAnimations: List<GameHeaderAnimationEntity>? by lazy {
        val mapConverter = Converter.forClass(GameHeaderAnimationEntity::class.java)
        animations
            ?.map { animation ->
                val rawData = animation.value as? HashMap<*, *> ?: return@map null
                mapConverter?.convert(rawData)
            }
            ?.mapNotNull { animation -> animation }
    }
    /**
     * Only a String value counts, and anything else under that key gives null.
     */
    val animationBackground: String? by lazy {
        animations?.get("backgroundImage") as? String
    }
}
