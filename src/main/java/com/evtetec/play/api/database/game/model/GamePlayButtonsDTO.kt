/*
 * The raw map is stored under the database name buttons and turned lazily into typed button
 * objects on first access.
 */
package com.evtetec.play.api.database.game.model

import com.evtetec.play.data.mapping.Converter
import com.google.firebase.database.PropertyName

data class GamePlayButtonsDTO(
    val text: String? = null,
    @field:PropertyName("buttons")
    @get:PropertyName("buttons")
    val rawButtons: HashMap<String, Any>? = null
) {

    val buttons: List<GamePlayButtonDTO>? by lazy {
        val parser = Converter.forClass(GamePlayButtonDTO::class.java)
        // HashMap iteration gives no set order; entries that are not maps or fail conversion are
        // dropped.
        rawButtons?.mapNotNull {
            (it.value as? HashMap<*, *>)?.let { map ->
                parser?.convert(map)
            }
        }
    }
}
