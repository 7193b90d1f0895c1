package appconfig

/**
 * DaggerAppComponent's AppConfig.
 */
class AppConfig
