package tutorialstore

import android.content.Context
import javax.inject.Provider

/**
 * Builds DaggerAppComponent's TutorialStore from the providers it is handed.
 */
class TutorialStoreFactory(
    private val context: Provider<Context>
) : Provider<TutorialStore> {
    override fun get() = TutorialStore(context.get())
}
