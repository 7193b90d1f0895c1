package gameaccess

import app.achievement.AchievementManager
import app.download2.RideManager
import app.game.GameManager
import app.notification2.BaseActivity
import blesource.BleSourceHelper
import download.TutorialCache
import gameboard.GameBoard
import home.HomeHost
import javax.inject.Inject
import progress.ProgressMonitor
import ride.RideProxy
import ride.RideTracker
import ridememory.RideMemory
import ridememory.RideTutorialRepository
import theme.ThemeConfig

/**
 * A screen DaggerAppComponent injects; the tree holds no more of it than the members the
 * component sets.
 */
class GameAccessActivity : BaseActivity() {

    @Inject
    lateinit var gameManager: GameManager

    @Inject
    lateinit var rideManager: RideManager

    @Inject
    lateinit var achievementManager: AchievementManager

    @Inject
    lateinit var gameBoard: GameBoard

    @Inject
    lateinit var progressMonitor: ProgressMonitor

    @Inject
    lateinit var rideTracker: RideTracker

    @Inject
    lateinit var rideTutorialRepository: RideTutorialRepository

    @Inject
    lateinit var rideProxy: RideProxy

    @Inject
    lateinit var rideMemory: RideMemory

    @Inject
    lateinit var homeHost: HomeHost

    @Inject
    lateinit var gameAvailability: GameAvailability

    @Inject
    lateinit var themeConfig: ThemeConfig

    @Inject
    lateinit var bleSourceHelper: BleSourceHelper

    @Inject
    lateinit var tutorialCache: TutorialCache
}
