package deeplink

import com.evtetec.play.api.database.deeplink.model.DeepLink

/**
 * Opens the deep link of a tapped link row (null when the row has none).
 */
interface DeepLinkActionHandler {
    fun onDeepLink(deepLink: DeepLink?)
}
