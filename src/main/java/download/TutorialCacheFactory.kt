/*
 * The private constructor leaves create() as the way in, and each get() returns a new
 * TutorialCache.
 */
package download

import javax.inject.Provider

/**
 * Builds DaggerAppComponent's TutorialCache.
 */
class TutorialCacheFactory private constructor() : Provider<TutorialCache> {

    override fun get() = TutorialCache()

    companion object {

        @JvmStatic
        fun create() = TutorialCacheFactory()
    }
}
