package achievements

import achievementnotification.AchievementNotifier
import javax.inject.Provider

/**
 * Builds DaggerAppComponent's AchievementsHolder from the providers it is handed.
 */
class AchievementsHolderFactory(
    private val achievementNotifier: Provider<AchievementNotifier>
) : Provider<AchievementsHolder> {
    override fun get() = AchievementsHolder(achievementNotifier.get())
}
