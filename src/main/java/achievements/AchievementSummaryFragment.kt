/*
 * A BaseFragment that holds only injected members: achievement and game managers, notification
 * handling, BLE advertising, config, beacon scanning, ride memory and ride proxy. They are all
 * lateinit and stay unset until the component injects the fragment. configManager and configStore
 * are declared with the same type.
 */
package achievements

import app.achievement.AchievementManager
import app.game.GameManager
import app.notification2.BaseFragment
import beacon.BeaconScanner
import bleadvertising.BleAdvertiser
import javax.inject.Inject
import notifications.NotificationHandler
import ride.RideProxy
import ridememory.RideMemory
import shard.firebase.ConfigManager

/**
 * A fragment DaggerAppComponent injects; the tree holds no more of it than the members the
 * component sets.
 */
class AchievementSummaryFragment : BaseFragment() {

    @Inject
    lateinit var achievementManager: AchievementManager

    @Inject
    lateinit var notificationHandler: NotificationHandler

    @Inject
    lateinit var bleAdvertiser: BleAdvertiser

    @Inject
    lateinit var configManager: ConfigManager

    @Inject
    lateinit var gameManager: GameManager

    @Inject
    lateinit var configStore: ConfigManager

    @Inject
    lateinit var beaconScanner: BeaconScanner

    @Inject
    lateinit var rideMemory: RideMemory

    @Inject
    lateinit var rideProxy: RideProxy
}
