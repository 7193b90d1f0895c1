package activitystore

import android.content.Context
import appstate.AppStateStore
import javax.inject.Provider

/**
 * Builds DaggerAppComponent's ActivityStore from the providers it is handed.
 */
class ActivityStoreFactory(
    private val context: Provider<Context>,
    private val appStateStore: Provider<AppStateStore>
) : Provider<ActivityStore> {
    override fun get() = ActivityStore(context.get(), appStateStore.get())
}
