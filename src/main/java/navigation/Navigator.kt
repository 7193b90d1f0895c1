package navigation

import achievements.AchievementsHolder

/**
 * DaggerAppComponent's Navigator, built from what its binding hands it.
 */
class Navigator(achievementsHolder: AchievementsHolder)
