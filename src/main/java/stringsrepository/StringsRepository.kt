package stringsrepository

import localizationservice.LocalizationRemote

/**
 * DaggerAppComponent's StringsRepository, built from what its binding hands it.
 */
class StringsRepository(localizationRemote: LocalizationRemote)
