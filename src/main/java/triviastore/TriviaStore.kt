package triviastore

import android.content.Context
import appstate.AppStateStore
import auth.AuthManager

/**
 * DaggerAppComponent's TriviaStore, built from what its binding hands it.
 */
class TriviaStore(context: Context, authManager: AuthManager, appStateStore: AppStateStore)
