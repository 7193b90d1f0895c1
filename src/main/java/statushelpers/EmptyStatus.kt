package statushelpers

/**
 * DaggerAppComponent's EmptyStatus.
 */
class EmptyStatus
