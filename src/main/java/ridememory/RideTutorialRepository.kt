package ridememory

import android.content.Context
import appstate.AppStateStore
import playfilerepo.PlayfileRepo
import policy.GameAccessPolicy
import shard.firebase.ConfigManager

/**
 * DaggerAppComponent's RideTutorialRepository, built from what its binding hands it.
 */
class RideTutorialRepository(
    context: Context,
    playfileRepo: PlayfileRepo,
    gameAccessPolicy: GameAccessPolicy,
    configStore: ConfigManager,
    appStateStore: AppStateStore
)
