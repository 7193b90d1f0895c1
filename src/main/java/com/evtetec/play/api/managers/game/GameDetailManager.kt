package com.evtetec.play.api.managers.game

import app.achievement.readResponse
import com.evtetec.play.api.database.game.model.Game
import com.evtetec.play.api.database.game.model.GameDTO
import com.google.firebase.database.FirebaseDatabase
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import javax.inject.Inject

/**
 * A game's details, read from game/<game id>, for the location and park it is played in.
 */
class GameDetailManager @Inject constructor(private val database: FirebaseDatabase) {

    /** The game, following changes; a game that is not stored gives nothing. */
    fun loadGameDetail(gameId: String, locationId: String, parkId: String,
                       transformer: FlowableTransformer<Game, Game>): Flowable<Game> =
        database.reference.child("game").child(gameId).readResponse { it.getValue(GameDTO::class.java) }
            .filter { it.successFlag && it.resultValue != null }
            .map { response ->
                val game = response.resultValue!!
                Game(key = gameId, title = game.title, description = game.description,
                    gameAccessible = game.isGameAccessible, playEnabled = game.visible, locationId = locationId)
            }
            .compose(transformer)
}
