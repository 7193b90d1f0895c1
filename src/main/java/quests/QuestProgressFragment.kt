package quests

import app.achievement.AchievementManager
import app.notification2.BaseFragment
import beacon.BeaconScanner
import gameboard.GameBoard
import javax.inject.Inject
import shard.firebase.ConfigManager

/**
 * A fragment DaggerAppComponent injects; the tree holds no more of it than the members the
 * component sets.
 */
class QuestProgressFragment : BaseFragment() {

    @Inject
    lateinit var gameBoard: GameBoard

    @Inject
    lateinit var achievementManager: AchievementManager

    @Inject
    lateinit var beaconScanner: BeaconScanner

    @Inject
    lateinit var configStore: ConfigManager
}
