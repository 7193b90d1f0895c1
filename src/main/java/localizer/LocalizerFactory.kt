package localizer

import android.content.Context
import appstate.AppStateStore
import javax.inject.Provider

/**
 * Builds DaggerAppComponent's Localizer from the providers it is handed.
 */
class LocalizerFactory(
    private val context: Provider<Context>,
    private val appStateStore: Provider<AppStateStore>
) : Provider<Localizer> {
    override fun get() = Localizer(context.get(), appStateStore.get())
}
