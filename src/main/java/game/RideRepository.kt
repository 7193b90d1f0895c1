package game

import android.content.Context
import appstate.AppStateStore
import auth.AuthManager

/**
 * DaggerAppComponent's RideRepository, built from what its binding hands it.
 */
class RideRepository(authManager: AuthManager, appStateStore: AppStateStore, context: Context)
