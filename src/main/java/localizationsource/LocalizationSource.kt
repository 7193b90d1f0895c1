package localizationsource

import app.localization.impl.LocalizationService
import stringsrepository.StringsRepository

/**
 * DaggerAppComponent's LocalizationSource: the texts its strings repository reads.
 */
class LocalizationSource(stringsRepository: StringsRepository) : LocalizationService by stringsRepository
