package stringsrepository

import javax.inject.Provider
import localizationservice.LocalizationRemote

/**
 * Builds DaggerAppComponent's StringsRepository from the providers it is handed.
 */
class StringsRepositoryFactory(
    private val localizationRemote: Provider<LocalizationRemote>
) : Provider<StringsRepository> {
    override fun get() = StringsRepository(localizationRemote.get())
}
