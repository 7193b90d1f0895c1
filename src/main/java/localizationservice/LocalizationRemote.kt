package localizationservice

import app.localization.impl.LocalizationService

/**
 * DaggerAppComponent's LocalizationRemote, built from what its binding hands it.
 */
class LocalizationRemote(localizationService: LocalizationService)
