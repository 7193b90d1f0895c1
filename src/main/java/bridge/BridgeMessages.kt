package bridge

import com.evtetec.play.api.database.game.model.GameState
import com.evtetec.play.api.database.player.model.Player
import com.evtetec.play.ui.gamescreen.PlayGameJSCommunication
import com.evtetec.play.ui.gamescreen.PlayerExtraInfo
import com.evtetec.play.ui.gamescreen.model.dto.AchievementResponse
import com.evtetec.play.ui.gamescreen.model.dto.ContentPackResponse
import com.evtetec.play.ui.gamescreen.model.dto.GameDefinitionResponse
import com.evtetec.play.ui.gamescreen.model.dto.GameInitResponse
import com.evtetec.play.ui.gamescreen.model.dto.PlayerInfoResponse
import com.evtetec.play.ui.gamescreen.model.dto.PlayerManagementResponse

/**
 * Payloads the game screen sends to the page; the channel they go out on is not part of them.
 */
class AchievementsUpdateMessage(val achievements: List<AchievementResponse>,
                                communication: PlayGameJSCommunication, val version: Int)

/**
 * Whether the content pack named by the identifier is open: the page reads it as a ContentPackResponse.
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun ContentAccessMessage(identifier: String?, isUnlocked: Boolean, communication: PlayGameJSCommunication) =
    ContentPackResponse(identifier ?: "", isUnlocked)

/**
 * The game's init answer: [gameInit] holds the game (id and name), its location, the device's language, the
 * game's saved state, the guest's player record, accessibility, low power and the game's feature flags; beside
 * it, who plays (the page's players, those of the current id, extra ones), whether the guest is signed in, and
 * the session.
 */
@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
class AppNavigator(
    communication: PlayGameJSCommunication, gameId: String?, gameName: String?, val region: String, location: String,
    val platform: String, language: String, gameState: GameState?, val extraPlayers: List<PlayerExtraInfo?>?,
    val players: List<Player?>?, response: PlayerInfoResponse, val isHost: Boolean, val isSignedIn: Boolean,
    isAccessibilityEnabled: Boolean, val playerInfo: List<PlayerManagementResponse?>?, val sessionToken: String?,
    toggles: HashMap<String, Boolean>?, gameConfigs: HashMap<String, Any>?, val isSpectator: Boolean,
    val profileId: String?, isLowPowerModeEnabled: Boolean, val token: String?
) {
    val gameInit = GameInitResponse(gameLocation = location, deviceLanguage = language,
        gameDefinitionRead = GameDefinitionResponse(gameName, gameId), gameStateRead = gameState, playerInfoRead = response,
        isAccessibilityEnabled = isAccessibilityEnabled, toggles = toggles as HashMap<String, Any>?, gameConfigs = gameConfigs,
        isLowPowerModeEnabled = isLowPowerModeEnabled)
}
