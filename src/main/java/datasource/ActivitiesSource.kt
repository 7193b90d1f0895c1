package datasource

/**
 * One of DaggerAppComponent's activity data sources: its binding hands out the remote that
 * implements it.
 */
interface ActivitiesSource
