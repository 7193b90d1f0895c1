package sessionstore

import android.content.Context
import javax.inject.Provider

/**
 * Builds DaggerAppComponent's SessionStore from the providers it is handed.
 */
class SessionStoreFactory(
    private val context: Provider<Context>
) : Provider<SessionStore> {
    override fun get() = SessionStore(context.get())
}
