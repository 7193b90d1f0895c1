package geofence

import android.content.Context
import appconfig.AppConfig
import com.google.gson.Gson
import javax.inject.Provider

/**
 * Builds DaggerAppComponent's GeofenceManager from the providers it is handed.
 */
class GeofenceManagerFactory(
    private val context: Provider<Context>,
    private val gson: Provider<Gson>,
    private val appConfig: Provider<AppConfig>
) : Provider<GeofenceManager> {
    override fun get() = GeofenceManager(context.get(), gson.get(), appConfig.get())
}
