package app.gameboard.ui

import com.evtetec.play.api.database.gameboard.model.GameBoard
import com.evtetec.play.api.database.gameboard.model.GameBoardMarkerItem
import com.evtetec.play.api.database.gameboard.model.Marker
import com.evtetec.play.ui.gameboard.model.LandReferenceViewModel
import com.evtetec.play.ui.gameboard.model.MarkerReferenceViewModel

/**
 * The loaded board's markers as the accessibility lists show them: by marker type, and by land (the
 * marker's location).
 */
class GameBoardState(gameBoard: GameBoard) {

    private val markers = gameBoard.items.filterIsInstance<GameBoardMarkerItem>().map { it.marker }

    fun gameMarkers(): List<MarkerReferenceViewModel> = markersOfType(Marker.TYPE_GAME)

    fun triviaMarkers(): List<MarkerReferenceViewModel> = markersOfType(Marker.TYPE_TRIVIA)

    fun rideCountMarkers(): List<MarkerReferenceViewModel> = markersOfType(Marker.TYPE_RIDE_COUNT)

    fun landMarkers(): Map<LandReferenceViewModel, List<MarkerReferenceViewModel>> =
        markers.groupBy({ LandReferenceViewModel(it.location) }, { MarkerReferenceViewModel(it.title) })

    private fun markersOfType(type: Int) =
        markers.filter { it.type == type }.map { MarkerReferenceViewModel(it.title) }
}

/**
 * Which marker lists the board offers to accessibility services.
 */
data class AccessibilityOptions(val showGameMarkers: Boolean, val showTriviaMarkers: Boolean)
