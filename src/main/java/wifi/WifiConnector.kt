package wifi

import com.evtetec.play.api.database.location.model.WifiAccess

/**
 * Joins the device to a game's Wi-Fi network once its access details are handed over.
 */
interface WifiConnector {
    fun onWifiAccessProvided(access: WifiAccess?)
}
