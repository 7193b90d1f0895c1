/*
 * Builds analytics key-value maps for achievements, notifications and user settings, and stores
 * and reads last-played times in the "analyticsData" shared preferences. Saving and reading share
 * one key built from the player, game, location and park, so a save and a later read with the same
 * four values hit the same entry. Achievement IDs are trophy titles plus a resort suffix, found by
 * looking up the location, then its resort, then a fixed resort-code table. Missing inputs are
 * reported to ErrorReporter and lead to a null result or a skipped write rather than an exception.
 */
package app.download

import android.content.Context
import app.result.ErrorReporter
import app.util2.booleanToInt
import com.evtetec.play.api.database.achievement.model.Achievement
import dateformat.getDisplayString
import app.util2.LocationLookup
import settings.UserSettingsConfig
import app.util2.Clock
import java.util.Calendar
import java.util.Date
import java.util.HashMap

object AnalyticsUtils {
    /**
     * Joins the four values with hyphens: swid "u1", game "g2", location "l3" and park "epcot"
     * give "u1-g2-l3-epcot". A null game, location or park is reported and yields null, so no
     * partial key is ever stored or read.
     */
    private fun buildLastPlayedKey(swid: String, gameId: String?, locationId: String?, parkName: String?): String? {
        if (gameId == null || locationId == null || parkName == null) {
            ErrorReporter.instance.reportError(AnalyticsUtils::class.java.simpleName, "Error creating last played date key, invalid arguments - Location: $locationId, Game: $gameId, Park: $parkName", NullPointerException())
            return null
        }
        return "$swid-$gameId-$locationId-$parkName"
    }

    fun getLastPlayedDate(swid: String, gameId: String?, locationId: String?, parkName: String?, context: Context?): String? {
        if (context == null) {
            ErrorReporter.instance.reportError(AnalyticsUtils::class.java.simpleName, "Provided context is null while getting last played date", null)
            return null
        } else {
            val key = buildLastPlayedKey(swid, gameId, locationId, parkName)
            key ?: return null
            val prefs = context.getSharedPreferences("analyticsData", Context.MODE_PRIVATE)
            // The current time is the default, so a key that was never saved reads as now instead
            // of failing.
            val timeMs = prefs.getLong(key, Calendar.getInstance().timeInMillis)
            return String.getDisplayString(Date(timeMs), Clock)
        }

    }

    fun saveLastPlayedDate(swid: String, gameId: String?, locationId: String?, parkName: String?, context: Context) {
        val key = buildLastPlayedKey(swid, gameId, locationId, parkName)
        key ?: return
        val prefs = context.getSharedPreferences("analyticsData", Context.MODE_PRIVATE)
        val editor = prefs.edit()
        // Stores epoch milliseconds, the same form getLastPlayedDate reads back with getLong.
        val timeMs = Calendar.getInstance().timeInMillis
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a read right after sees the new value.
        editor
                .putLong(key, timeMs)
                .apply()

    }

    fun buildAchievementAnalytics(achievement: Achievement, viewType: String, parkName: String, gameId: String, gameName: String): Map<String, Any> {
        // Only one achievement goes into the list, so "achievements.number" is fixed at 1.
        val achievementIds = formatAchievementIds(listOf(achievement))
        return mapOf(
                "view.type" to viewType,
                "s.list1" to achievementIds,
                "game.id" to gameId,
                "game.name" to gameName,
                "park.name" to parkName,
                "achievements.number" to 1
        )
    }

    /**
     * "notification.number" is 1 when notifications are enabled and 0 otherwise.
     */
    fun buildNotificationAnalytics(notificationsEnabled: Boolean): Map<String, Any> {
        return mapOf(
                "notification.badge" to notificationsEnabled.booleanToInt(),
                "notification.number" to if (notificationsEnabled) 1 else 0
        )
    }

    fun countEarnedAchievements(achievements: List<Achievement>): Int {
        return achievements.count { it.earned }
    }

    fun formatAchievementIds(achievements: List<Achievement>): String {
        // Each achievement becomes "Trophy <title>" plus its resort suffix, and the entries are
        // joined by ", ". Title "A" at a location in resort "waltDisneyWorld" and title "B" with
        // no resort give "Trophy A-WDW, Trophy B". An empty list gives "".
        return achievements.joinToString(", ") { achievement ->
            var achievementId = "Trophy ${achievement.title}"
            achievementId += getResortSuffix(achievement.locationId)
            achievementId
        }
    }

    /**
     * Returns "-" followed by the upper-cased resort code of the location's resort, or "" if there is none.
     */
    fun getResortSuffix(locationId: String): String {
        var resortSuffix = ""
        val location = LocationLookup.findLocation(locationId)
        // A null location or resort leaves the suffix empty. Resort id "disneylandResort" maps to
        // "dlr" and gives "-DLR", and an unmapped resort id gives "".
        val resort = location?.let { LocationLookup.findResort(it) }
        resort?.let { resortLocation ->
            getResortCode(resortLocation.id)?.let { code ->
                resortSuffix += "-" + code.uppercase()
            }
        }
        return resortSuffix
    }

    fun getGameModeName(gameMode: Int): String {
        return when (gameMode) {
            // Only mode 0 is "In-Queue"; every other value, negatives included, maps to "Trivia".
            0 -> "In-Queue"
            else ->  "Trivia"
        }
    }

    fun getParkAbbreviation(parkName: String?): String? {
        // Null or unlisted park names give null, so callers must handle a missing abbreviation.
        return when (parkName) {
            "disneyland" -> "DL"
            "disneyMagicKingdom" -> "MK"
            "epcot" -> "EP"
            "disneyHollywoodStudios" -> "HS"
            "disneyAnimalKingdom" -> "AK"
            "disneyCaliforniaAdventure" -> "DCA"
            "artOfAnimation" -> "WDW Resorts"
            else -> null
        }
    }

    fun putIfNotNull(key: String, value: Any?, analyticsContext: MutableMap<String, Any>): Boolean {
        // Returns whether the key was written; a null value leaves any existing entry under key
        // untouched.
        return if (value != null) {
            analyticsContext[key] = value
            true
        }
        else {
            false
        }
    }

    fun getResortCode(resortId: String?): String? {
        return when(resortId) {
            "waltDisneyWorld" -> "wdw"
            "disneylandResort" -> "dlr"
            else -> null
        }
    }

    fun buildUserSettingsAnalytics(userSettingsConfig: UserSettingsConfig) : HashMap<String, Any> {
        val voiceOver = if(userSettingsConfig.voiceOverEnabled) 1 else 0
        val bluetooth = if(userSettingsConfig.bluetoothEnabled) 1 else 0
        val locationServ = if(userSettingsConfig.locationServicesEnabled) 1 else 0
        val notifications = if(userSettingsConfig.notificationsEnabled) 1 else 0
        // Both location texts follow locationServicesEnabled: "Always" and "Location ON" when it
        // is on, "Never" and "Location OFF" when it is off.
        val locationRemember = if(userSettingsConfig.locationServicesEnabled) "Always" else "Never"
        val locationOff = if(userSettingsConfig.locationServicesEnabled) "Location ON" else "Location OFF"

        // "location.precise" is always "Precise", whatever the settings are.
        return hashMapOf(
                "voiceover" to voiceOver,
                "bluetooth" to bluetooth,
                "locationservices" to locationServ,
                "location.precise" to "Precise",
                "location.device" to locationOff,
                "notifications" to notifications,
                "location.info" to locationRemember)
    }
}
