package bridge

import com.evtetec.play.ui.gamescreen.PlayGameJSCommunication
import com.evtetec.play.ui.gamescreen.model.dto.AchievementResponse

/**
 * Payloads the game screen sends to the page; the channel they go out on is not part of them.
 */
class AchievementsUpdateMessage(val achievements: List<AchievementResponse>,
                                communication: PlayGameJSCommunication, val version: Int)

class ContentAccessMessage(val identifier: String?, val isUnlocked: Boolean, communication: PlayGameJSCommunication)
