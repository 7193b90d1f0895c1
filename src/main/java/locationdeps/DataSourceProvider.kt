package locationdeps

import datamodule.DataModule
import javax.inject.Provider

/**
 * Hands out an activity remote as the data source it implements (kind 0 activities, 1 activities
 * UI, 2 embedded facilities, 3 remote facilities, 4 facilities).
 */
class DataSourceProvider<T>(
    private val module: DataModule,
    private val remote: Provider<out T>,
    private val kind: Int
) : Provider<T> {

    override fun get(): T = remote.get()
}
