/*
 * Builds a RideTutorialRepository on each request from five providers and keeps no instance
 * between calls.
 */
package ridememory

import android.content.Context
import appstate.AppStateStore
import javax.inject.Provider
import playfilerepo.PlayfileRepo
import policy.GameAccessPolicy
import shard.firebase.ConfigManager

/**
 * Builds DaggerAppComponent's RideTutorialRepository from the providers it is handed.
 */
class RideTutorialRepositoryFactory(
    private val context: Provider<Context>,
    private val playfileRepo: Provider<PlayfileRepo>,
    private val gameAccessPolicy: Provider<GameAccessPolicy>,
    private val configStore: Provider<ConfigManager>,
    private val appStateStore: Provider<AppStateStore>
) : Provider<RideTutorialRepository> {
    /**
     * Providers are read left to right in the constructor's order, and all five parameter types
     * differ, so a misplaced argument does not compile.
     */
    override fun get() = RideTutorialRepository(
        context.get(), playfileRepo.get(), gameAccessPolicy.get(), configStore.get(),
        appStateStore.get()
    )
}
