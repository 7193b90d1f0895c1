package achievement

import android.content.Context
import appstate.AppStateStore
import javax.inject.Provider

/**
 * Builds DaggerAppComponent's AchievementRepository from the providers it is handed.
 */
class AchievementRepositoryFactory(
    private val context: Provider<Context>,
    private val appStateStore: Provider<AppStateStore>
) : Provider<AchievementRepository> {
    override fun get() = AchievementRepository(context.get(), appStateStore.get())
}
