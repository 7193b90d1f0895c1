/*
 * Supplies a LocalizationManager to the dependency graph as a javax.inject Provider whose get()
 * constructs one on each call.
 */
package localization

import android.content.Context
import app.rx.transform.LocalizationManager
import com.google.firebase.database.FirebaseDatabase
import geofence.GeofenceManager
import javax.inject.Provider
import shard.firebase.ConfigManager

/**
 * Builds DaggerAppComponent's LocalizationManager over the default Firebase database.
 */
class LocalizationManagerFactory(
    private val context: Provider<Context>,
    private val geofenceManager: Provider<GeofenceManager>,
    private val configStore: Provider<ConfigManager>
) : Provider<LocalizationManager> {
    /**
     * Each call builds a new manager, and this factory keeps no instance between calls.
     */
    override fun get() = LocalizationManager(FirebaseDatabase.getInstance())
}
