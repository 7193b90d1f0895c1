/*
 * Turns a received game-state response into an AppNavigator message sent over
 * playGameJSCommunication under the stored request id. The message mixes the constructor values
 * with the activity's current state. When the response's value is null, nothing is sent at all.
 */
package com.evtetec.play.ui.gamescreen

import app.result.LocaleUtils
import app.result.Response2
import bridge.AppNavigator
import com.evtetec.play.ui.gamescreen.model.dto.PlayerInfoResponse
import device.observers.isAnyAccessibilityFeedbackEnabled
import device.observers.isPowerSaveMode
import io.reactivex.rxjava3.functions.Consumer
import java.util.HashMap

class GameStateConsumer<T>(
    private val activity: GameScreenActivity,
    private val response: PlayerInfoResponse,
    private val requestId: String,
    private val region: String,
    private val platform: String,
    private val extraPlayers: List<PlayerExtraInfo?>?,
    private val isHost: Boolean,
    private val isSpectator: Boolean,
    private val token: String?

) : Consumer<T> {
    override fun accept(t: T) {
        (t as Response2<String>).resultValue?.let { state ->
            System.currentTimeMillis()
            // When shouldUseAllPlayers is true, this is a one-element list holding the response's
            // own player info; otherwise it is the lookup for activity.playerId, or null when that
            // id is null.
            val playerInfo = if (activity.shouldUseAllPlayers()) listOf(response.playerInfo) else {
                activity.playerId?.let { activity.getPlayersById(it) }
            }
            // The feature-flag entries are read with as?, so a missing map or an entry of another
            // type yields null instead of throwing.
            activity.playGameJSCommunication.send(
                requestId,
                AppNavigator(
                    // the location's name, when known, takes the place of the received value
                    activity.playGameJSCommunication, activity.gameId, activity.gameName, region,
                    activity.location?.name ?: state, platform, LocaleUtils.getLocalizedLanguage(), activity.gameStateManager,
                    extraPlayers, activity.players, response, isHost,
                    activity.userSession.isSignedIn(),
                    activity.isAnyAccessibilityFeedbackEnabled(), playerInfo, activity.sessionToken,
                    activity.featureFlags?.get("toggles") as? HashMap<String, Boolean>,
                    activity.featureFlags?.get("gameConfigs") as? HashMap<String, Any> ?: null,
                    isSpectator, activity.profileId, activity.isPowerSaveMode(), token = token
                )
            )
        }
    }
}
