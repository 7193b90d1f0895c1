/*
 * Exposes text lookup through LocalizationReader by passing every requested key unchanged to the
 * injected LocalizationService.
 */
package app.localization

import app.localization.impl.LocalizationService
import javax.inject.Inject

internal open class LocalizationRepository @Inject constructor(
    private val localizationService: LocalizationService
) : LocalizationReader {

    override suspend fun readTexts(vararg textKeys: String) =
        localizationService.readTexts(*textKeys)
}
