package notifications

import app.rx.transform.LocalizationManager
import javax.inject.Provider

/**
 * Builds DaggerAppComponent's NotificationHandler from the providers it is handed.
 */
class NotificationHandlerFactory(
    private val localizer: Provider<LocalizationManager>
) : Provider<NotificationHandler> {
    override fun get() = NotificationHandler(localizer.get())
}
