package app.gameboard.ui

import app.util2.LocationLookup
import com.evtetec.play.api.database.gameboard.model.GameBoard
import com.evtetec.play.api.database.gameboard.model.GameBoardMarkerItem
import com.evtetec.play.api.database.gameboard.model.Marker
import com.evtetec.play.ui.gameboard.model.LandReferenceViewModel
import com.evtetec.play.ui.gameboard.model.MarkerReferenceViewModel

/**
 * The loaded board's markers as the accessibility lists show them: by marker type, and by land (the
 * land of the location tree that the marker's location sits in, by its name; a marker whose land
 * is unknown is in none).
 */
class GameBoardState(gameBoard: GameBoard) {

    private val markers = gameBoard.items.filterIsInstance<GameBoardMarkerItem>().map { it.marker }

    fun gameMarkers(): List<MarkerReferenceViewModel> = markersOfType(Marker.TYPE_GAME)

    fun triviaMarkers(): List<MarkerReferenceViewModel> = markersOfType(Marker.TYPE_TRIVIA)

    fun rideCountMarkers(): List<MarkerReferenceViewModel> = markersOfType(Marker.TYPE_RIDE_COUNT)

    fun landMarkers(): Map<LandReferenceViewModel, List<MarkerReferenceViewModel>> = markers
        .mapNotNull { marker -> LocationLookup.findLocation(marker.location)?.let(LocationLookup::findLand)?.to(marker) }
        .groupBy({ LandReferenceViewModel(it.first.name) }, { MarkerReferenceViewModel(it.second.title) })

    private fun markersOfType(type: Int) =
        markers.filter { it.type == type }.map { MarkerReferenceViewModel(it.title) }
}

/**
 * Which marker lists the board offers to accessibility services.
 */
data class AccessibilityOptions(val showGameMarkers: Boolean, val showTriviaMarkers: Boolean)
