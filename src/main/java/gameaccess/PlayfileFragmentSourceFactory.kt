package gameaccess

import android.content.Context
import javax.inject.Provider

/**
 * Builds DaggerAppComponent's PlayfileFragmentSource from the providers it is handed.
 */
class PlayfileFragmentSourceFactory(
    private val context: Provider<Context>
) : Provider<PlayfileFragmentSource> {
    override fun get() = PlayfileFragmentSource(context.get())
}
