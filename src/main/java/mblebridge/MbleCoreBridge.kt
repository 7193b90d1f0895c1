package mblebridge

import android.content.Context
import appstate.AppStateStore

/**
 * DaggerAppComponent's MbleCoreBridge, built from what its binding hands it.
 */
class MbleCoreBridge(context: Context, appStateStore: AppStateStore)
