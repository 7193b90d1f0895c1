package localizationservice

import app.localization.impl.LocalizationRemoteService
import app.localization.impl.LocalizationService
import app.rx.transform.LocalizationManager
import javax.inject.Provider

/**
 * Builds DaggerAppComponent's LocalizationService: the remote texts read through its localizer.
 */
class LocalizationServiceFactory(
    private val localizer: Provider<LocalizationManager>
) : Provider<LocalizationService> {
    override fun get(): LocalizationService = LocalizationRemoteService(localizer.get())
}
