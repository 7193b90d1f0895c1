package download

/**
 * DaggerAppComponent's TutorialCache.
 */
class TutorialCache
