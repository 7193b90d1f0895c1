package t4

import com.evtetec.play.ui.gamescreen.model.dto.PlayApiMessage
import com.google.gson.JsonObject

/**
 * Copies fields of a game message into its payload before the payload is decoded, so the decoded
 * object carries them too. The message's values replace keys of the same name.
 */
object PayloadFiller {

    @JvmStatic
    fun fill(message: PlayApiMessage, payload: JsonObject, vararg keys: String) {
        for (key in keys) {
            when (key) {
                "requestId" -> payload.addProperty(key, message.requestId)
                "command" -> payload.addProperty(key, message.command)
                "type" -> payload.addProperty(key, message.type)
            }
        }
    }
}
