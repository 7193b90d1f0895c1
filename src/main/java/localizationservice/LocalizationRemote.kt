package localizationservice

/**
 * DaggerAppComponent's LocalizationRemote, built from what its binding hands it.
 */
class LocalizationRemote(localizationService: LocalizationService)
