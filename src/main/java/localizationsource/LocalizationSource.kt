package localizationsource

import stringsrepository.StringsRepository

/**
 * DaggerAppComponent's LocalizationSource, built from what its binding hands it.
 */
class LocalizationSource(stringsRepository: StringsRepository)
