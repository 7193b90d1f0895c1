package repositories

import app.activities.data.ProviderFactory
import javax.inject.Provider

/**
 * DaggerAppComponent's name for the activities [ProviderFactory]: kind 0 gives the activities
 * repository, 1 the facilities repository, 2 the by-date repository.
 */
@Suppress("UNCHECKED_CAST")
class RepositoryFactory<T>(first: Provider<*>, second: Provider<*>, kind: Int) : Provider<T> {

    private val factory = ProviderFactory(first, second, kind)

    override fun get() = factory.get() as T
}
