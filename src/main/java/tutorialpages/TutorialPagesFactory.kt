package tutorialpages

import android.content.Context
import javax.inject.Provider

/**
 * Builds DaggerAppComponent's TutorialPages from the providers it is handed.
 */
class TutorialPagesFactory(
    private val context: Provider<Context>
) : Provider<TutorialPages> {
    override fun get() = TutorialPages(context.get())
}
