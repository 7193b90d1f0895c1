package app.challenges.model

import com.evtetec.play.api.database.location.model.WifiAccess

/**
 * The Wi-Fi network a game card offers: its name and description, and the access handed to the
 * connector when the user asks to join it.
 */
class WifiDetails(val wifiAccess: WifiAccess?) {
    val networkInfo: WifiAccess?
        get() = wifiAccess
}
