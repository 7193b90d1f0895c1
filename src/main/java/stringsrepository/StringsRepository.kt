package stringsrepository

import app.localization.impl.LocalizationService
import localizationservice.LocalizationRemote

/**
 * DaggerAppComponent's StringsRepository: the texts its remote reads.
 */
class StringsRepository(localizationRemote: LocalizationRemote) : LocalizationService by localizationRemote
