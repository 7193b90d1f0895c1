package network

/**
 * The module of DaggerAppComponent's network bindings; see [NetworkClientFactory] and
 * [NetworkDependentProvider].
 */
class NetworkModule
