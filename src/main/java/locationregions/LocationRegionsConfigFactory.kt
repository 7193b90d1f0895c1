package locationregions

import app.location.LocationRegionDataProvider
import app.location.LocationRegionPreferences
import app.location.PlayLocationRegionEnvironment
import javax.inject.Provider

// The factory DaggerAppComponent names for an app.location class: it builds one from the providers it is handed.
class LocationRegionsConfigFactory(
    private val settings: Provider<LocationRegionDataProvider>,
    private val preferences: Provider<LocationRegionPreferences>
) : Provider<PlayLocationRegionEnvironment> {
    override fun get() = PlayLocationRegionEnvironment(settings.get(), preferences.get())
}
