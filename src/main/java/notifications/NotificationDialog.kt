package notifications

import androidx.fragment.app.DialogFragment
import app.tracking.AnalyticsTracker
import applifecycle.LifecycleTracker
import auth.AuthManager
import javax.inject.Inject

/**
 * A dialog DaggerAppComponent injects; the tree holds no more of it than the members the
 * component sets.
 */
class NotificationDialog : DialogFragment() {

    @Inject
    lateinit var tracker: AnalyticsTracker

    @Inject
    lateinit var authManager: AuthManager

    @Inject
    lateinit var lifecycleTracker: LifecycleTracker
}
