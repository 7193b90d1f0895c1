package game

import android.content.Context
import appstate.AppStateStore
import auth.AuthManager

/**
 * DaggerAppComponent's PlayfileLookup, built from what its binding hands it.
 */
class PlayfileLookup(context: Context, authManager: AuthManager, appStateStore: AppStateStore)
