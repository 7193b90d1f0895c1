package locationdeps

import app.location.LocationRegionDataProvider
import com.evtetec.wdpro.locationservices.location_regions.DisneyLocationRegionFeatureFlags
import javax.inject.Provider

/**
 * Hands the location regions library what the app's location classes are: kind 0 the feature
 * flags and 1 the magic access auth provider, both the [LocationRegionDataProvider] itself; 2 the
 * environment, the app's regions config.
 */
class LocationDependencyProvider<T>(
    private val dependencies: LocationRegionsDependencies,
    private val source: Provider<out T>,
    private val kind: Int
) : Provider<T> {

    override fun get(): T = source.get()

    companion object {

        @JvmStatic
        fun provideFeatureFlags(
            dependencies: LocationRegionsDependencies,
            core: LocationRegionDataProvider
        ): DisneyLocationRegionFeatureFlags = core
    }
}
