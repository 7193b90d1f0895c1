/*
 * Supplies the injection graph's TutorialRepository, built over the default FirebaseDatabase
 * instance each time it is asked for.
 */
package tutorialrepository

import android.content.Context
import app.tutorial.TutorialRepository
import appstate.AppStateStore
import com.google.firebase.database.FirebaseDatabase
import javax.inject.Provider

/**
 * Builds DaggerAppComponent's TutorialRepository over the default Firebase database.
 */
class TutorialRepositoryFactory(
    private val context: Provider<Context>,
    private val appStateStore: Provider<AppStateStore>
) : Provider<TutorialRepository> {
    /**
     * Each call makes a new repository; this factory caches none.
     */
    override fun get() = TutorialRepository(FirebaseDatabase.getInstance())
}
