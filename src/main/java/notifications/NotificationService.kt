package notifications

import app.rx.transform.LocalizationManager
import services.InjectableService
import shard.firebase.ConfigManager

/**
 * A service DaggerAppComponent injects; the tree holds no more of it than the members the
 * component sets.
 */
class NotificationService : InjectableService() {

    lateinit var localizer: LocalizationManager

    lateinit var configManager: ConfigManager
}
