/*
 * Supplies AchievementManager instances: each get() builds one from the context provider's value
 * and the default FirebaseDatabase instance.
 */
package achievement

import activitystore.ActivityStore
import android.content.Context
import app.achievement.AchievementManager
import applifecycle.LifecycleTracker
import appstate.AppStateStore
import auth.AuthManager
import com.google.firebase.database.FirebaseDatabase
import javax.inject.Provider
import navigation.Navigator

/**
 * Builds DaggerAppComponent's AchievementManager; the class itself reads the default Firebase
 * database, so only the context is used.
 */
class AchievementManagerFactory(
    private val context: Provider<Context>,
    private val lifecycleTracker: Provider<LifecycleTracker>,
    private val navigator: Provider<Navigator>,
    private val activityStore: Provider<ActivityStore>,
    private val authManager: Provider<AuthManager>,
    private val appStateStore: Provider<AppStateStore>,
    private val achievementRepository: Provider<AchievementRepository>
) : Provider<AchievementManager> {
    /**
     * Nothing is cached here, so every call returns a new AchievementManager; any sharing has to
     * come from whatever wraps this provider.
     */
    override fun get() = AchievementManager(context.get(), FirebaseDatabase.getInstance())
}
