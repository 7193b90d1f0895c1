package statushelpers

/**
 * DaggerAppComponent's StatusObserver, built from what its binding hands it.
 */
class StatusObserver(source: Any)
