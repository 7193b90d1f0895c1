package locationlookup

import android.content.Context
import appstate.AppStateStore
import auth.AuthManager
import playfileloader.PlayfileLoader

/**
 * DaggerAppComponent's LocationLookup, built from what its binding hands it.
 */
class LocationLookup(
    context: Context,
    playfileLoader: PlayfileLoader,
    authManager: AuthManager,
    appStateStore: AppStateStore
)
