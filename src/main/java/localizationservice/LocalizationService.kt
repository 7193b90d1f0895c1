package localizationservice

import localizer.Localizer

/**
 * DaggerAppComponent's LocalizationService, built from what its binding hands it.
 */
class LocalizationService(localizer: Localizer)
