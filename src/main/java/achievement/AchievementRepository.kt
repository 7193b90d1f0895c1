package achievement

import android.content.Context
import appstate.AppStateStore

/**
 * DaggerAppComponent's AchievementRepository, built from what its binding hands it.
 */
class AchievementRepository(context: Context, appStateStore: AppStateStore)
