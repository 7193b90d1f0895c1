package notifications

import app.notification2.BaseFragment

/**
 * A fragment DaggerAppComponent injects; the tree holds no more of it than the members the
 * component sets.
 */
class NotificationFragment : BaseFragment() {

}
