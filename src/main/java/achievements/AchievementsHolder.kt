package achievements

import achievementnotification.AchievementNotifier

/**
 * DaggerAppComponent's AchievementsHolder, built from what its binding hands it.
 */
class AchievementsHolder(achievementNotifier: AchievementNotifier)
