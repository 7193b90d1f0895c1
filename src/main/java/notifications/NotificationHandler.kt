package notifications

import app.rx.transform.LocalizationManager

/**
 * DaggerAppComponent's NotificationHandler, built from what its binding hands it.
 */
class NotificationHandler(localizer: LocalizationManager)
