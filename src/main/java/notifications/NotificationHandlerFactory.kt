package notifications

import javax.inject.Provider
import localizer.Localizer

/**
 * Builds DaggerAppComponent's NotificationHandler from the providers it is handed.
 */
class NotificationHandlerFactory(
    private val localizer: Provider<Localizer>
) : Provider<NotificationHandler> {
    override fun get() = NotificationHandler(localizer.get())
}
