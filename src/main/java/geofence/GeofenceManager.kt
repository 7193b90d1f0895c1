package geofence

import android.content.Context
import appconfig.AppConfig
import com.google.gson.Gson

/**
 * DaggerAppComponent's GeofenceManager, built from what its binding hands it.
 */
class GeofenceManager(context: Context, gson: Gson, appConfig: AppConfig)
