/*
 * Button group entity whose buttons arrive as a raw map and are decoded on the first access to
 * buttons, then reused.
 */
package com.evtetec.play.api.database.game.model

import com.evtetec.play.data.mapping.Converter
import com.google.firebase.database.PropertyName

data class GamePlayButtonsEntity(
        val text: String? = null,
        @field:PropertyName("buttons")
        @get:PropertyName("buttons")
        val rawButtons: HashMap<String, Any>? = null
) {
    // Decodes each raw map entry into a GamePlayButtonEntity, skipping entries that cannot be decoded.
    val buttons: List<GamePlayButtonEntity>? by lazy {
        val mapper = Converter.forClass(GamePlayButtonEntity::class.java)

        var buttonsList: ArrayList<GamePlayButtonEntity>? = null
        rawButtons?.also {
            buttonsList = ArrayList()
            for (button in it) {
                // Map keys are ignored, and values that are not maps are skipped, so list order
                // follows the map's iteration order.
                val item = button.value as? HashMap<String, Any>
                item?.run { mapper?.convert(this) }?.also { buttonsList?.add(it) }
            }
        }
        // Null when rawButtons is null; otherwise a list that may be empty.
        buttonsList
    }
}
