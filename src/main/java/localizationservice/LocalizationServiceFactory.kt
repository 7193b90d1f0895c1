package localizationservice

import javax.inject.Provider
import localizer.Localizer

/**
 * Builds DaggerAppComponent's LocalizationService from the providers it is handed.
 */
class LocalizationServiceFactory(
    private val localizer: Provider<Localizer>
) : Provider<LocalizationService> {
    override fun get() = LocalizationService(localizer.get())
}
