package localizationservice

import app.localization.impl.LocalizationService

/**
 * DaggerAppComponent's LocalizationRemote: the texts its localization service reads.
 */
class LocalizationRemote(localizationService: LocalizationService) : LocalizationService by localizationService
