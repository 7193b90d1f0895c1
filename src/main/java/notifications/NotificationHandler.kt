package notifications

import localizer.Localizer

/**
 * DaggerAppComponent's NotificationHandler, built from what its binding hands it.
 */
class NotificationHandler(localizer: Localizer)
