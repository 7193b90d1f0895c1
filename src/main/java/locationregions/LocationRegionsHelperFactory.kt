package locationregions

import android.content.Context
import app.location.LocationRegionDataProvider
import app.location.LocationRegionPreferences
import app.location.PlayLocationRegionManager
import com.evtetec.wdpro.locationservices.location_regions.DisneyLocationRegionsMonitor
import javax.inject.Provider

// The factory DaggerAppComponent names for an app.location class: it builds one from the providers it is handed.
class LocationRegionsHelperFactory(
    private val context: Provider<Context>,
    private val dataProvider: Provider<LocationRegionDataProvider>,
    private val monitor: Provider<DisneyLocationRegionsMonitor>,
    private val preferences: Provider<LocationRegionPreferences>
) : Provider<PlayLocationRegionManager> {
    override fun get() = PlayLocationRegionManager(context.get(), dataProvider.get(), monitor.get(), preferences.get())
}
