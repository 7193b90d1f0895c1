package localizationreader

import app.localization.impl.LocalizationService
import localizationsource.LocalizationSource

/**
 * DaggerAppComponent's LocalizationReader: the texts its localization source reads.
 */
class LocalizationReader(localizationSource: LocalizationSource) : LocalizationService by localizationSource
