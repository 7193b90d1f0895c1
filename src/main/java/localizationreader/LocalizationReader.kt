package localizationreader

import localizationsource.LocalizationSource

/**
 * DaggerAppComponent's LocalizationReader, built from what its binding hands it.
 */
class LocalizationReader(localizationSource: LocalizationSource)
