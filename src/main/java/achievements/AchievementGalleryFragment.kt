package achievements

import app.achievement.AchievementManager
import app.notification2.BaseFragment
import beacon.BeaconScanner
import bleadvertising.BleAdvertiser
import javax.inject.Inject
import notifications.NotificationHandler
import shard.firebase.ConfigManager

/**
 * A fragment DaggerAppComponent injects; the tree holds no more of it than the members the
 * component sets.
 */
class AchievementGalleryFragment : BaseFragment() {

    @Inject
    lateinit var achievementManager: AchievementManager

    @Inject
    lateinit var notificationHandler: NotificationHandler

    @Inject
    lateinit var bleAdvertiser: BleAdvertiser

    @Inject
    lateinit var configManager: ConfigManager

    @Inject
    lateinit var configStore: ConfigManager

    @Inject
    lateinit var beaconScanner: BeaconScanner
}
