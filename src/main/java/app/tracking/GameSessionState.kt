package app.tracking

import app.download.AnalyticsUtils
import app.util2.LocationLookup
import com.evtetec.play.api.database.location.model.Location

/**
 * Shared state holder for the currently active game.
 */
object GameSessionState {
  // The technical name of the game.
  var gameId = ""
    private set
  // The display name of the game.
  var gameName = ""
    private set
  // The type of game we are currently playing.
  var gameType = ""
    private set
  // The priority of the current session.
  var sessionPriority = 0
  // The status of the current session.
  var sessionStatus = 0
  // The resort code for the current location.
  var parkId = ""
    private set
  // The park abbreviation for the current location.
  var resortId = ""
    private set
  // The current location's name.
  var locationName = ""
    private set
  // The last known distance to the current POI, or -1 if unknown.
  var distance = -1f
  // How long the current session has lasted.
  var sessionDuration = 0

  // Whether a game session is currently active.
  var active = false
    private set
    get() = field

  /**
   * Compute how far the user has moved relative to the stored distance.
   *
   * @param newDistance the latest distance to the attraction.
   * @return the delta distance, or null if either distance is unknown.
   */
  fun distanceTo(newDistance: Float): Int? {
    // -1 marks an unknown distance on either side. A positive result means the user got closer;
    // toInt truncates toward zero. Example: 120.7 stored and 80.2 new gives 40.
    return if (distance != -1f && newDistance != -1f) {
      (distance - newDistance).toInt()
    } else {
      null
    }
  }

  /**
   * Overwrites every field except sessionDuration. With a null location, parkId, resortId and
   * locationName keep their previous values.
   */
  fun startSession(
    gameId: String,
    gameName: String,
    gameType: String,
    distance: Float,
    sessionPriority: Int,
    sessionStatus: Int,
    location: Location?
  ) {
    active = true
    this.gameId = gameId
    this.gameName = gameName
    this.gameType = gameType
    this.distance = distance
    this.sessionPriority = sessionPriority
    this.sessionStatus = sessionStatus
    location?.let {
      // A missing resort, park or code falls back to an empty string, so these fields are never
      // null.
      parkId = AnalyticsUtils.getResortCode(LocationLookup.findResort(it)?.id) ?: ""
      resortId = AnalyticsUtils.getParkAbbreviation(LocationLookup.findPark(it)?.id) ?: ""
      locationName = it.name
    }
  }

  /**
   * Restores every field to its initial value, including distance back to the -1 unknown marker.
   */
  fun clearSession() {
    active = false
    gameId = ""
    gameName = ""
    gameType = ""
    sessionPriority = 0
    sessionStatus = 0
    parkId = ""
    resortId = ""
    locationName = ""
    distance = -1f
    sessionDuration = 0
  }
}
