/*
 * Builds a button group with its text from the entity, or returns null when the entity is missing
 * or gives no valid buttons.
 */
package com.evtetec.play.api.database.game.model

data class GamePlayButtons(
        val text: String?,
        val buttons: List<GamePlayButton>
) {
    companion object {
        @JvmStatic
        fun parse(gamePlayButton: GamePlayButtonsEntity?): GamePlayButtons? {
            gamePlayButton?.also {
                val buttons = GamePlayButton.map(it.buttons)
                // A null result and an empty list are both treated as having no buttons.
                if (buttons != null && buttons.isNotEmpty()) {
                    return GamePlayButtons(it.text, buttons)
                }
            }
            return null
        }
    }
}
