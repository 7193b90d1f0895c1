package localizer

import android.content.Context
import appstate.AppStateStore

/**
 * DaggerAppComponent's Localizer, built from what its binding hands it.
 */
class Localizer(context: Context, appStateStore: AppStateStore)
