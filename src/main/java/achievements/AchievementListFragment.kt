package achievements

import app.achievement.AchievementManager
import app.game.GameManager
import app.notification2.BaseFragment
import javax.inject.Inject

/**
 * A fragment DaggerAppComponent injects; the tree holds no more of it than the members the
 * component sets.
 */
class AchievementListFragment : BaseFragment() {

    @Inject
    lateinit var achievementManager: AchievementManager

    @Inject
    lateinit var gameManager: GameManager
}
