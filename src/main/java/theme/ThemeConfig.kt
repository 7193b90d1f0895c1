package theme

/**
 * DaggerAppComponent's ThemeConfig.
 */
class ThemeConfig
