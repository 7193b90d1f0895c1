package locationregions

import android.content.Context
import app.location.LocationRegionPreferences
import javax.inject.Provider

// The factory DaggerAppComponent names for an app.location class: it builds one from the providers it is handed.
class LocationPrefsFactory(private val context: Provider<Context>) : Provider<LocationRegionPreferences> {
    override fun get() = LocationRegionPreferences(context.get())
}
