/*
 * Turns raw button entities into play buttons, keeping only entries whose id and text are both
 * present and non-blank, and copying order and faction from their analytics when present.
 */
package com.evtetec.play.api.database.game.model

class GamePlayButton(
    val id: String,
    val text: String,
    val order: Int?,
    val faction: String?
) {
   companion object {
       @JvmStatic
       fun map(gamePlayButtons: List<GamePlayButtonEntity>?): List<GamePlayButton>? {
           // Stays null when the input is null, so a missing list can be told apart from input
           // with no valid buttons, which gives an empty list.
           var buttonList: ArrayList<GamePlayButton>? = null
           gamePlayButtons?.also { buttons ->
               buttonList = ArrayList()
               for (button in buttons) {
                   // An entry with a null, empty or whitespace-only id or text is dropped.
                   button.id?.also { id ->
                       button.text?.also { text ->
                           if (!id.isBlank() && !text.isBlank()) {
                               buttonList?.add(
                                   GamePlayButton(
                                       id,
                                       text,
                                       button.analytics?.order,
                                       button.analytics?.faction
                                   ))
                           }
                       }
                   }

               }
           }
           return buttonList
       }
   }
}
