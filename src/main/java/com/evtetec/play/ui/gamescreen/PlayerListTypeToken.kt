/*
 * Subclassing TypeToken captures the List<Player?>? type so that Gson can deserialize the generic
 * list.
 */
package com.evtetec.play.ui.gamescreen

import com.evtetec.play.api.database.player.model.Player
import com.google.gson.reflect.TypeToken

class PlayerListTypeToken : TypeToken<List<Player?>?>()
