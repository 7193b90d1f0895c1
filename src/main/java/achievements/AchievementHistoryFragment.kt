package achievements

import app.achievement.AchievementManager
import app.notification2.BaseFragment
import javax.inject.Inject
import notifications.NotificationHandler

/**
 * A fragment DaggerAppComponent injects; the tree holds no more of it than the members the
 * component sets.
 */
class AchievementHistoryFragment : BaseFragment() {

    @Inject
    lateinit var achievementManager: AchievementManager

    @Inject
    lateinit var notificationHandler: NotificationHandler
}
