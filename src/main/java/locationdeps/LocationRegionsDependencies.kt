package locationdeps

/**
 * The module DaggerAppComponent's location regions bindings hang off; see
 * [LocationDependencyProvider].
 */
class LocationRegionsDependencies
