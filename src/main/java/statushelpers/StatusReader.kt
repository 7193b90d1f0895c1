package statushelpers

/**
 * DaggerAppComponent's StatusReader, built from what its binding hands it.
 */
class StatusReader(source: Any)
