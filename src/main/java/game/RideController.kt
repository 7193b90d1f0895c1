package game

import android.content.Context
import appstate.AppStateStore
import auth.AuthManager

/**
 * DaggerAppComponent's RideController, built from what its binding hands it.
 */
class RideController(context: Context, authManager: AuthManager, appStateStore: AppStateStore)
