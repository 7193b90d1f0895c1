package progress

/**
 * DaggerAppComponent's FirebaseAppRegistry.
 */
class FirebaseAppRegistry
