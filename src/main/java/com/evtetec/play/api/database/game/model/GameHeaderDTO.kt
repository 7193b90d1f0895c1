/*
 * Holds a header's image, colour and raw animations map, parsed lazily on first read into typed
 * animation entries.
 */
package com.evtetec.play.api.database.game.model

import com.evtetec.play.data.mapping.Converter
import com.evtetec.play.data.mapping.FieldAnnotation

data class GameHeaderDTO(
    val animations: HashMap<String, Any>? = null,
    @FieldAnnotation val image: String? = null,
    @FieldAnnotation val backgroundColor: String? = null
) {

    val playAnimations: List<GameHeaderAnimationDTO>? by lazy {
        val parser = Converter.forClass(GameHeaderAnimationDTO::class.java)
        // Map keys are discarded, and the list order follows HashMap iteration; non-map values and
        // failed conversions are skipped.
        animations?.mapNotNull { animation ->
            (animation.value as? HashMap<*, *>)?.let { parser?.convert(animation.value) }
        }
    }

    val animationBackground: String? by lazy {
        // Reads the backgroundImage key from the same map; a missing or non-string value gives
        // null.
        this.animations?.get("backgroundImage") as? String
    }
}
