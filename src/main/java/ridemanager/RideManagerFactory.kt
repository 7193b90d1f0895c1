/*
 * Builds a RideManager on each request over FirebaseDatabase.getInstance(), the default Firebase
 * app's database.
 */
package ridemanager

import android.content.Context
import app.achievement.AchievementManager
import app.download2.RideManager
import appstate.AppStateStore
import bleadvertising.BleAdvertiser
import com.google.firebase.database.FirebaseDatabase
import javax.inject.Provider
import ridememory.RideMemory

/**
 * Builds DaggerAppComponent's RideManager over the default Firebase database.
 */
class RideManagerFactory(
    private val context: Provider<Context>,
    private val bleAdvertiser: Provider<BleAdvertiser>,
    private val achievementManager: Provider<AchievementManager>,
    private val rideMemory: Provider<RideMemory>,
    private val appStateStore: Provider<AppStateStore>
) : Provider<RideManager> {
    /**
     * FirebaseDatabase.getInstance() needs the default Firebase app to be set up first, so this
     * must run after Firebase initialization; FirebaseManager.isInitialized reports whether any
     * Firebase app exists.
     */
    override fun get() = RideManager(FirebaseDatabase.getInstance())
}
