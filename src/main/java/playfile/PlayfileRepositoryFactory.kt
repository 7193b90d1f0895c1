package playfile

import android.content.Context
import app.playfile.PlayfileRepository
import app.result.BatteryMonitor
import applifecycle.LifecycleTracker
import auth.AuthManager
import javax.inject.Provider
import sessionstore.SessionStore
import shard.firebase.ConfigManager
import tracking.FirebaseTracker

/**
 * Builds DaggerAppComponent's trips repository (kind 0: key store, battery monitor, auth,
 * context, session store) or playfile facilities (kind 1: playfile repository, config, lifecycle
 * tracker, Firebase tracker, auth).
 */
@Suppress("UNCHECKED_CAST")
class PlayfileRepositoryFactory<T>(
    private val first: Provider<*>,
    private val second: Provider<*>,
    private val third: Provider<*>,
    private val fourth: Provider<*>,
    private val fifth: Provider<*>,
    private val kind: Int
) : Provider<T> {

    override fun get(): T = when (kind) {
        0 -> TripsRepository(
            first.get() as PlayfileKeyStore, second.get() as BatteryMonitor, third.get() as AuthManager,
            fourth.get() as Context, fifth.get() as SessionStore
        )
        else -> PlayfileFacilities(
            first.get() as PlayfileRepository, second.get() as ConfigManager, third.get() as LifecycleTracker,
            fourth.get() as FirebaseTracker, fifth.get() as AuthManager
        )
    } as T
}
