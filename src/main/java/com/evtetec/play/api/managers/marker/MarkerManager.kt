package com.evtetec.play.api.managers.marker

import app.achievement.readResponse
import app.result.Response2
import com.evtetec.play.api.database.gameboard.model.GameBoardMarkerItem
import com.evtetec.play.api.database.gameboard.model.GameLocation
import com.evtetec.play.api.database.gameboard.model.Marker
import com.evtetec.play.api.database.gameboard.model.MarkerEntity
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import io.reactivex.Flowable
import javax.inject.Inject

/**
 * The board's markers: each stored at marker/<location id> and placed on a board by its location's
 * [GameLocation]. The shop screen holds one and calls nothing on it; a marker tap on the board
 * looks its marker up.
 */
class MarkerManager @Inject constructor(private val database: FirebaseDatabase) {

    /**
     * Hands [onMarkers] the markers of the locations, by location id, that have one stored; none
     * when the read fails.
     */
    fun loadMarkers(locations: Map<String, GameLocation>, onMarkers: (List<GameBoardMarkerItem>) -> Unit) {
        database.reference.child("marker").addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) = onMarkers(locations.mapNotNull { (id, place) ->
                marker(snapshot.child(id), place.game)?.let { GameBoardMarkerItem(place.x, place.y, it) }
            })

            override fun onCancelled(error: DatabaseError) = onMarkers(emptyList())
        })
    }

    /** The marker stored for the location, following changes; a null value when none is stored. */
    fun getMarker(locationId: String): Flowable<Response2<Marker>> =
        database.reference.child("marker").child(locationId).readResponse { marker(it, null) }

    /** The marker of the snapshot's location, keyed by the location's game (else the location). */
    private fun marker(snapshot: DataSnapshot, game: String?): Marker? = snapshot.getValue(MarkerEntity::class.java)?.let {
        Marker(it.title.orEmpty(), game ?: snapshot.key!!, snapshot.key!!, TYPES.indexOf(it.gameType), it.markerImageName,
            it.newGameAnimationName, isHub = it.hub, description = it.description)
    }

    companion object {
        /** The marker's gameType for each of Marker's types, in the order of their values. */
        private val TYPES = listOf("game", "rideCount", "trivia", "preEngagement")
    }
}
