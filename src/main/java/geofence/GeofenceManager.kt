package geofence

import android.content.Context
import app.util2.LocationLookup
import appconfig.AppConfig
import com.evtetec.play.api.database.location.model.Location
import com.evtetec.wdpro.locationservices.location_regions.log.DisneyLocationEvent
import com.evtetec.wdpro.locationservices.location_regions.log.DisneyLocationEventHandler
import com.google.gson.Gson

/**
 * DaggerAppComponent's GeofenceManager: one of the location regions' event handlers. Each fix the
 * regions pipeline takes in (polled, or a geofence's) goes to LocationLookup's listeners as the park
 * it falls in (null for none), with its source as the watch id.
 */
class GeofenceManager(context: Context, gson: Gson, appConfig: AppConfig) : DisneyLocationEventHandler {

    /** The park of the guest's last fix; null before one, or when it fell in no park. */
    @Volatile
    var lastLocation: Location? = null
        private set

    override fun logEvent(event: DisneyLocationEvent) {
        if (event is DisneyLocationEvent.OnLocationUpdate) {
            lastLocation = LocationLookup.findPark(event.location.latitude, event.location.longitude)
            LocationLookup.updateLocation(event.locationSource.ordinal, lastLocation)
        }
    }
}
