package activitylookup

import android.content.Context
import appstate.AppStateStore
import appstate.ShardStore
import auth.AuthManager

/**
 * DaggerAppComponent's ActivityLookup, built from what its binding hands it.
 */
class ActivityLookup(
    context: Context,
    appStateStore: AppStateStore,
    authManager: AuthManager,
    shardStore: ShardStore
)
