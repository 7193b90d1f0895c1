package locationregions

import app.location.DestinationLocationUpdater
import app.location.LocationRegionDataProvider
import app.location.LocationRegionPreferences
import app.location.PlayLocationRegionEnvironment
import app.location.PlayLocationRegionManager
import javax.inject.Provider

// The factory DaggerAppComponent names for an app.location class: it builds one from the providers it is handed.
class DestinationLocationFactory(
    private val environment: Provider<PlayLocationRegionEnvironment>,
    private val manager: Provider<PlayLocationRegionManager>,
    private val dataProvider: Provider<LocationRegionDataProvider>,
    private val preferences: Provider<LocationRegionPreferences>
) : Provider<DestinationLocationUpdater> {
    override fun get() = DestinationLocationUpdater(environment.get(), manager.get(), dataProvider.get(), preferences.get())
}
