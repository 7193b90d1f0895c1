package settings

import com.evtetec.play.setting.model.PlaySettings
import javax.inject.Inject

/**
 * The app's own settings (the developer options of [PlaySettings]).
 */
class SettingsManager @Inject constructor(private val settings: PlaySettings) {
    fun isMagicBleEnabled(): Boolean = settings.magicBleEnabled
}
