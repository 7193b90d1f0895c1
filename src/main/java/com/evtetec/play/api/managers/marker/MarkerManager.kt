package com.evtetec.play.api.managers.marker

import com.evtetec.play.api.database.gameboard.model.GameBoardMarkerItem
import com.evtetec.play.api.database.gameboard.model.GameLocation
import com.evtetec.play.api.database.gameboard.model.Marker
import com.evtetec.play.api.database.gameboard.model.MarkerEntity
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import javax.inject.Inject

/**
 * The board's markers: each stored at marker/<location id> and placed on a board by its location's
 * [GameLocation]. The shop screen holds one and calls nothing on it.
 */
class MarkerManager @Inject constructor(private val database: FirebaseDatabase) {

    /**
     * Hands [onMarkers] the markers of the locations, by location id, that have one stored; none
     * when the read fails.
     */
    fun loadMarkers(locations: Map<String, GameLocation>, onMarkers: (List<GameBoardMarkerItem>) -> Unit) {
        database.reference.child("marker").addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) = onMarkers(locations.mapNotNull { (id, place) ->
                snapshot.child(id).getValue(MarkerEntity::class.java)?.let {
                    GameBoardMarkerItem(place.x, place.y, Marker(it.title.orEmpty(), place.game ?: id, id,
                        TYPES.indexOf(it.gameType), it.markerImageName, it.newGameAnimationName, isHub = it.hub))
                }
            })

            override fun onCancelled(error: DatabaseError) = onMarkers(emptyList())
        })
    }

    companion object {
        /** The marker's gameType for each of Marker's types, in the order of their values. */
        private val TYPES = listOf("game", "rideCount", "trivia", "preEngagement")
    }
}
