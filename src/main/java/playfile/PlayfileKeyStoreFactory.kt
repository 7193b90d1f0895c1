/*
 * Builds a new PlayfileKeyStore on each request, taking its context, lifecycle tracker and
 * playfile repository from the providers.
 */
package playfile

import android.content.Context
import app.playfile.PlayfileRepository
import applifecycle.LifecycleTracker
import javax.inject.Provider

/**
 * Builds DaggerAppComponent's PlayfileKeyStore from the providers it is handed.
 */
class PlayfileKeyStoreFactory(
    private val context: Provider<Context>,
    private val lifecycleTracker: Provider<LifecycleTracker>,
    private val playfileRepository: Provider<PlayfileRepository>
) : Provider<PlayfileKeyStore> {
    /**
     * The providers are read in argument order, and the factory keeps no built instance between
     * calls.
     */
    override fun get() = PlayfileKeyStore(context.get(), lifecycleTracker.get(), playfileRepository.get())
}
